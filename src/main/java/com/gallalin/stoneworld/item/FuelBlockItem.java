/*
 * A placeable block item that also burns as fuel. Its burn time is converted from seconds to ticks
 * once and returned for every recipe type.
 */
package com.gallalin.stoneworld.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class FuelBlockItem extends BlockItem {

    private final int burnTime;

    public FuelBlockItem(Block block, Item.Properties properties, int burnSeconds) {
        super(block, properties);

        // At 20 ticks per second, 8 seconds gives 160 ticks.
        this.burnTime = burnSeconds * 20;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        // The same value is returned whatever the recipe type, including null.
        return burnTime;
    }
}
