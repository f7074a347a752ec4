/*
 * Defines the fixed set of evaporation recipes, each turning an amount of one fluid into a single
 * item over a set number of ticks. Every constant reports the same color and returns false from
 * needsHeat and canBeFasten, and getAllPossibleOutputItems walks values() in declaration order to
 * list each output.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum EvaporatingRecipe implements ProcessingRecipe {

    SALT_FROM_WATER(
            new ModFluidStack(ModFluids.WATER.get(), 100),
            new ItemStack(ModItems.SALT.get()),
            Stoneworld.MIN
    ),

    SULFUR_FROM_HOTSPRING(
            new ModFluidStack(ModFluids.HOTSPRING_WATER.get(), 250),
            new ItemStack(ModItems.SULFUR_DUST.get()),
            Stoneworld.MIN
    ),

    SUGAR_FROM_GRAPE_JUICE(
            new ModFluidStack(ModFluids.GRAPE_JUICE.get(), 100),
            new ItemStack(Items.SUGAR),
            Stoneworld.SEC * 30 //less time
    ),

    /**
     * Its input fluid is the result of FluidMixingRecipe.SODIUM_BICARBONATE, so this item comes
     * after that mixing step.
     */
    SODIUM_BICARBONATE(
            new ModFluidStack(ModFluids.SODIUM_BICARBONATE.get(), 500),
            new ItemStack(ModItems.SODIUM_BICARBONATE.get()),
            Stoneworld.SEC * 30 //less time
    );

    private final ModFluidStack inputFluid;
    private final ItemStack outputItem;
    private final int durationTicks;

    EvaporatingRecipe(ModFluidStack inputFluid, ItemStack outputItem, int durationTicks) {
        this.inputFluid = inputFluid;
        this.outputItem = outputItem;
        this.durationTicks = durationTicks;
    }

    /**
     * Returns the stored stack itself, not a copy, so every caller shares the same instance.
     */
    public ModFluidStack getInputFluid() {
        return inputFluid;
    }

    /**
     * Copies so that callers may change the count or components without altering the recipe's
     * template stack.
     */
    public ItemStack getOutputItem() {
        return outputItem.copy();
    }

    @Override
    public int getDurationTicks() {
        return durationTicks;
    }

    @Override
    public String getName() {
        return this.name();
    }

    @Override
    public int getColor() {
        // One constant color for all evaporating recipes, unlike FluidMixingRecipe, which takes
        // its color from the result fluid.
        return 0x88DDEEFF;
    }

    @Override
    public boolean needsHeat() {
        return false;
    }

    @Override
    public boolean canBeFasten() {
        return false;
    }

    /**
     * Each call builds a fresh list with one copied stack per constant, in declaration order.
     */
    public static List<ItemStack> getAllPossibleOutputItems() {
        List<ItemStack> result = new ArrayList<>();
        for (EvaporatingRecipe recipe : EvaporatingRecipe.values()) {
            result.add(recipe.getOutputItem());
        }
        return result;
    }
}
