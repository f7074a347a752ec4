package com.gallalin.stoneworld.util;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Helpers for enchantments on the player's equipment.
 */
public class ModEnchantmentHelper {
    /**
     * The level of the enchantment on the player's equipment, e.g. the fire protection level used
     * by the temperature rule.
     */
    public static int getEnchantments(Holder<Enchantment> enchantment, Player player) {
        // 0 when nothing the player has equipped carries the enchantment.
        return EnchantmentHelper.getEnchantmentLevel(enchantment, player);
    }
}
