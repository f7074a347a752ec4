/*
 * Armor material for helmet, chestplate and leggings at 1 defense each; the map has no boots
 * entry, so boots get no defense. It has enchantability 10, the "grass" layer and no toughness or
 * knockback resistance, and ArmorInsulation gives it 1 point per piece.
 */
package com.gallalin.stoneworld.armor;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.item.ModItems;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class GrassArmorMaterial {

    public static final ArmorMaterial INSTANCE = new ArmorMaterial(
            Map.of(ArmorItem.Type.HELMET, 1,
                    ArmorItem.Type.LEGGINGS, 1,
                    ArmorItem.Type.CHESTPLATE, 1),
            10, // Enchantment value
            SoundEvents.ARMOR_EQUIP_LEATHER,
            () -> Ingredient.fromValues(Stream.of(new Ingredient.ItemValue(new ItemStack(ModItems.PLANT_FIBER.get())),
                    new Ingredient.ItemValue(new ItemStack(ModItems.LOOSE_LEAVES.get())),
                    new Ingredient.TagValue(ItemTags.LEAVES))),
            List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath(Stoneworld.MOD_ID, "grass"))),
            0.0F,
            0.0F
    );
}
