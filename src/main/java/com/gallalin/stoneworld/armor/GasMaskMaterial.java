/*
 * Helmet-only armor material for the gas mask, with zero defense and enchantability, leather equip
 * sound, the stoneworld "gas_mask" render layer and no toughness or knockback resistance.
 */
package com.gallalin.stoneworld.armor;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.item.ModItems;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class GasMaskMaterial {

  public static final ArmorMaterial INSTANCE = new ArmorMaterial(
          Map.of(
                  ArmorItem.Type.HELMET, 0
          ),
          0, // Enchantment value
          SoundEvents.ARMOR_EQUIP_LEATHER,
          () -> Ingredient.fromValues(
                  Stream.of(
                          new Ingredient.ItemValue(new ItemStack(ModItems.ACTIVATED_CHARCOAL.get()))
                  )
          ),
          List.of(new ArmorMaterial.Layer(
                  ResourceLocation.fromNamespaceAndPath(Stoneworld.MOD_ID, "gas_mask")
          )),
          0.0F, // Toughness
          0.0F // Knockback resistance
  );
}
