/*
 * Holds the electrolysis recipes as enum constants. The single constant turns 500 of water into
 * 400 of sodium hydroxide over five SEC with no item ingredients. Unlike the distillation and
 * cooking-pot recipes, needsHeat returns false, and the duration is stored as powerTicks from the
 * electrolysisEnergyTicks constructor argument.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;

import java.util.Collections;
import java.util.Map;

import net.minecraft.world.item.crafting.Ingredient;

/**
 * Elektrolizer - Obsługa przepisów
 */
public enum ElectrolysisRecipe implements ProcessingRecipe {
    E_SODIUM_HYDROXIDE(new ModFluidStack(ModFluids.WATER.get(), 500), new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 400), Stoneworld.SEC * 5);

    private final ModFluidStack inputFluid;
    private final ModFluidStack outputFluid;
    private final Map<Ingredient, Integer> ingredients;
    private final int powerTicks;

    ElectrolysisRecipe(ModFluidStack inputFluid, ModFluidStack outputFluid, int electrolysisEnergyTicks) {
        // Delegates with an empty map, so getIngredients is never null and hasIngredients is false
        // for the shown constant.
        this(inputFluid, outputFluid, electrolysisEnergyTicks, Collections.emptyMap());
    }

    ElectrolysisRecipe(ModFluidStack inputFluid, ModFluidStack outputFluid, int electrolysisEnergyTicks, Map<Ingredient, Integer> ingredients) {
        this.inputFluid = inputFluid;
        this.outputFluid = outputFluid;
        this.powerTicks = electrolysisEnergyTicks;
        this.ingredients = ingredients;
    }

    public ModFluidStack getInputFluid() {
        return this.inputFluid;
    }

    public ModFluidStack getOutputFluid() {
        return this.outputFluid;
    }

    public Map<Ingredient, Integer> getIngredients() {
        return ingredients;
    }

    @Override
    public int getDurationTicks() {
        return this.powerTicks;
    }

    @Override
    public String getName() {
        return this.name();
    }

    @Override
    public int getColor() {
        // The color shown is that of the output fluid.
        return this.getOutputFluid().getColor();
    }

    @Override
    public boolean needsHeat() {
        // Reports no heat requirement, unlike the distillation and cooking-pot recipes.
        return false;
    }

    @Override
    public boolean canBeFasten() {
        return false;
    }

    @Override
    public boolean hasIngredients() {
        return !this.getIngredients().isEmpty();
    }
}
