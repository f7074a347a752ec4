/*
 * Lists the distillation recipes as enum constants. Each turns an amount of input fluid into a
 * smaller amount of output fluid over a duration given as a multiple of Stoneworld.SEC, optionally
 * with item ingredients keyed by Ingredient with a count. The shorter constructor delegates with
 * an empty ingredient map, so getIngredients never returns null and hasIngredients is true only
 * for the salt and sulfur dust recipes. Through ProcessingRecipe each constant reports that it
 * needs heat, that canBeFasten is false, its enum name, and the output fluid's color.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;

import java.util.Collections;
import java.util.Map;

import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Gorzelnia - destylacja w kolbie
 */
public enum DistillationRecipe implements ProcessingRecipe
{
    /**
     * Amounts go down, not up: 500 of water give 400 of distilled water.
     */
    DISTILLED_WATER(new ModFluidStack(ModFluids.WATER.get(), 500), new ModFluidStack(ModFluids.DISTILLED_WATER.get(), 400), Stoneworld.SEC * 10),
    ETHANOL_FROM_WINE(new ModFluidStack(ModFluids.WINE.get(), 250), new ModFluidStack(ModFluids.ETHANOL.get(), 100), Stoneworld.SEC * 30),
    ETHANOL_FROM_CIDER(new ModFluidStack(ModFluids.CIDER.get(), 250), new ModFluidStack(ModFluids.ETHANOL.get(), 50), Stoneworld.SEC * 30),
    ETHANOL_FROM_MEAD(new ModFluidStack(ModFluids.MEAD.get(), 250), new ModFluidStack(ModFluids.ETHANOL.get(), 75), Stoneworld.SEC * 30),
    WHISKEY_FROM_BEER(new ModFluidStack(ModFluids.BEER.get(), 250), new ModFluidStack(ModFluids.WHISKEY.get(), 50), Stoneworld.SEC * 30),
    RUM_FROM_SUGAR_MASH(new ModFluidStack(ModFluids.SUGAR_MASH.get(), 250), new ModFluidStack(ModFluids.RUM.get(), 50), Stoneworld.SEC * 30),
    /**
     * Sulfuric acid yields hydrochloric acid only with one salt, and that hydrochloric acid plus
     * one sulfur dust feeds the next constant, so the two form a chain.
     */
    HCL_FROM_SALT(new ModFluidStack(ModFluids.SULFURIC_ACID.get(), 250), new ModFluidStack(ModFluids.HYDROCHLORIC_ACID.get(), 150), Stoneworld.SEC * 20,
            Map.of(Ingredient.of(new ItemLike[]{ModItems.SALT.get()}), 1)),
    CHLOROSULFURIC_ACID_FROM_SULFUR_AND_HCL(new ModFluidStack(ModFluids.HYDROCHLORIC_ACID.get(), 250), new ModFluidStack(ModFluids.CHLOROSULFURIC_ACID.get(), 150),
            Stoneworld.SEC * 25, Map.of(Ingredient.of(new ItemLike[]{ModItems.SULFUR_DUST.get()}), 1));

    private final ModFluidStack inputFluid, outputFluid;
    private final Map<Ingredient, Integer> ingredients;
    private final int durationTicks;

    DistillationRecipe(ModFluidStack inputFluid, ModFluidStack outputFluid, int fillingTicks)
    {
        // Delegating with Collections.emptyMap keeps the ingredients field non-null for recipes
        // that need only fluid.
        this(inputFluid, outputFluid, fillingTicks, Collections.emptyMap());
    }

    DistillationRecipe(ModFluidStack inputFluid, ModFluidStack outputFluid, int fillingTicks, Map<Ingredient, Integer> ingredients)
    {
        this.inputFluid = inputFluid;
        this.outputFluid = outputFluid;
        // The third constructor argument becomes the value returned by getDurationTicks.
        this.durationTicks = fillingTicks;
        this.ingredients = ingredients;
    }

    public ModFluidStack getInputFluid()
    {
        return this.inputFluid;
    }

    public ModFluidStack getOutputFluid()
    {
        return this.outputFluid;
    }

    public Map<Ingredient, Integer> getIngredients()
    {
        return this.ingredients;
    }

    @Override
    public int getDurationTicks()
    {
        return this.durationTicks;
    }

    @Override
    public String getName()
    {
        return this.name();
    }

    @Override
    public int getColor()
    {
        // The color is taken from the output fluid, not the input fluid.
        return this.getOutputFluid().getColor();
    }

    @Override
    public boolean needsHeat()
    {
        return true;
    }

    @Override
    public boolean canBeFasten()
    {
        return false;
    }

    @Override
    public boolean hasIngredients()
    {
        // Every constant built without an ingredient map reports false here.
        return !this.getIngredients().isEmpty();
    }
}
