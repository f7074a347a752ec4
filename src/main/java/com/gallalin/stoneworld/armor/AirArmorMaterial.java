/*
 * Armor material with no defense, no enchantability, no repair ingredient and no toughness or
 * knockback resistance, drawn from the stoneworld "air" layer; ArmorInsulation gives it zero
 * insulation.
 */
package com.gallalin.stoneworld.armor;

import com.gallalin.stoneworld.Stoneworld;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public class AirArmorMaterial {

  public static final ArmorMaterial INSTANCE = new ArmorMaterial(
          Map.of(),
          0, // Enchantment value
          SoundEvents.ARMOR_EQUIP_LEATHER,
          () -> Ingredient.fromValues(Stream.of()), // No repair materials
          List.of(new ArmorMaterial.Layer(
                  ResourceLocation.fromNamespaceAndPath(Stoneworld.MOD_ID, "air")
          )),
          0.0F, // Toughness
          0.0F // Knockback resistance
  );
}
