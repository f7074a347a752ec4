/*
 * Fixed chemistry recipes exposed through the ProcessingRecipe interface, each giving a result
 * chemical from a list of inputs over a set duration. Both constants share the same inputs and
 * differ only in result and duration.
 */
package com.gallalin.stoneworld.chem;

import com.gallalin.stoneworld.recipe.ProcessingRecipe;

import java.util.List;

public enum ChemRecipe implements ProcessingRecipe {

    REVIVAL_FLUID_RECIPE(
            ChemElements.REVIVAL_FLUID,
            List.of(
                    new ChemInput(ChemElements.NITRIC_ACID, 3),
                    new ChemInput(ChemElements.ETHANOL, 1)
            ),5
    ),

    UNSTABLE(
            ChemElements.UNSTABLE_FLUID,
            List.of(
                    new ChemInput(ChemElements.NITRIC_ACID, 3),
                    new ChemInput(ChemElements.ETHANOL, 1)
            ),1

    );

    private final ChemElements result;
    private final List<ChemInput> inputs;
    private final int durationTicks;

    ChemRecipe(ChemElements result, List<ChemInput> inputs, int durationTicks) {
        this.result = result;
        this.inputs = inputs;
        this.durationTicks = durationTicks;
    }

    public ChemElements getResult() {
        return result;
    }

    public List<ChemInput> getInputs() {
        return inputs;
    }

    /**
     * Output equals the summed input amounts, so both recipes yield 3 + 1 = 4.
     */
    public int getResultAmount() {
        return inputs.stream().mapToInt(ChemInput::getAmount).sum();
    }

    @Override
    public int getDurationTicks() {
        return durationTicks;
    }

    @Override
    public String getName() {
        return name();
    }

    /**
     * Every constant returns the same values here and in the two methods below: -1 for colour,
     * false for needsHeat and canBeFasten.
     */
    @Override
    public int getColor() {
        return -1;
    }

    @Override
    public boolean needsHeat() {
        return false;
    }

    @Override
    public boolean canBeFasten() {
        return false;
    }
}
