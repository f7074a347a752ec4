/*
 * Defines an item that stacks to one and adds no tooltip lines of its own.
 */
package com.gallalin.stoneworld.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class PlaceholderItem extends Item {
    public PlaceholderItem() {
        super(new Properties().stacksTo(1));
    }

    /**
     * Leaving the body empty and skipping super leaves the tooltip with only what the game adds
     * itself.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag flag) {
        // Empty description
    }
}
