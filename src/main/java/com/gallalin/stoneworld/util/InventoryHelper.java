package com.gallalin.stoneworld.util;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Helpers for the player's inventory.
 */
public class InventoryHelper {
    /**
     * Removes up to count items of the given kind from the player's inventory, slot by slot.
     */
    public static void removeItem(Player player, Item item, int count) {
        Inventory inventory = player.getInventory();
        // Stops once count reaches 0. With fewer items than asked for, it takes all there are and
        // stops without error; asking 5 from stacks of 3 and 4 leaves 2.
        for (int i = 0; i < inventory.getContainerSize() && count > 0; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.is(item)) {
                int taken = Math.min(count, stack.getCount());
                // The stack from getItem is the one held in the inventory, so shrinking it changes
                // the inventory directly.
                stack.shrink(taken);
                count -= taken;
            }
        }
    }
}
