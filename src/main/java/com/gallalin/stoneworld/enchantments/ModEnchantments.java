/*
 * Holds the registry key for the mod's swiftness enchantment, which code uses to look the
 * enchantment up in the data-driven enchantment registry.
 */
package com.gallalin.stoneworld.enchantments;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Keys of the mod's data-driven enchantments (data/stoneworld/enchantment/).
 */
public class ModEnchantments {
    /**
     * A key only names the entry; the enchantment itself has to come from the data files.
     */
    public static final ResourceKey<Enchantment> SWIFTNESS = ResourceKey.create(Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath(Stoneworld.MOD_ID, "swiftness"));
}
