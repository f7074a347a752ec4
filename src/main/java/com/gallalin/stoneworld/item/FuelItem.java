/*
 * A plain item that burns as fuel. Its burn time is given in seconds, scaled by Stoneworld.SEC
 * once, and returned for any recipe type.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class FuelItem extends Item {

    private int burnTime = 0;

    public FuelItem(Item.Properties properties, int burnSeconds) {
        super(properties);
        // This replaces the initial 0, so the field always holds the scaled value.
        burnTime = burnSeconds * Stoneworld.SEC;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return this.burnTime;
    }

}
