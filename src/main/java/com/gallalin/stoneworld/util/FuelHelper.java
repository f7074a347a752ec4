/*
 * Treats an item as fuel only when it carries the burnable item tag and Forge reports a positive
 * burn time.
 */
package com.gallalin.stoneworld.util;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;

public class FuelHelper {
    public static int getBurnTime(ItemStack item) {
        return ForgeHooks.getBurnTime(item, null);
    }

    public static boolean isFuel(ItemStack item) {
        if (!item.is(ModTags.Items.BURNABLE)) return false;
        return getBurnTime(item) > 0;
    }
}
