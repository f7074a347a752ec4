/*
 * Fur armor material for all four slots: 1 helmet, 3 chestplate, 2 leggings and 1 boots, 7 in
 * total. It has enchantability 15 and no toughness or knockback resistance, and ArmorInsulation
 * ranks it highest at 4 points per piece.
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

public class FurArmorMaterial {

  public static final ArmorMaterial INSTANCE = new ArmorMaterial(
          Map.of(
                  ArmorItem.Type.HELMET, 1,
                  ArmorItem.Type.CHESTPLATE, 3,
                  ArmorItem.Type.LEGGINGS, 2,
                  ArmorItem.Type.BOOTS, 1
          ),
          15, // Enchantment value
          SoundEvents.ARMOR_EQUIP_LEATHER,
          () -> Ingredient.fromValues(
                  Stream.of(
                          new Ingredient.ItemValue(new ItemStack(ModItems.RAW_PELT.get())),
                          new Ingredient.ItemValue(new ItemStack(ModItems.DRIED_PELT.get())),
                          new Ingredient.ItemValue(new ItemStack(ModItems.FUR.get()))
                  )
          ),
          List.of(new ArmorMaterial.Layer(
                  ResourceLocation.fromNamespaceAndPath(Stoneworld.MOD_ID, "fur")
          )),
          0.0F, // Toughness
          0.0F // Knockback resistance
  );
}
