/*
 * Defines the mixing recipes, each combining two input fluid stacks into a result fluid over a
 * tick count. Several results feed later recipes: acetic acid goes into vinegar, acetic anhydride
 * and ethyl acetate, and the chain continues through aniline and acetanilide to sulfanilamide.
 * Each constant takes its color from its result fluid and returns false from needsHeat and
 * canBeFasten.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;

public enum FluidMixingRecipe implements ProcessingRecipe {
    REVIVAL_FLUID_RECIPE(
            ModFluids.REVIVAL_FLUID.get(),
            new ModFluidStack(ModFluids.NITRIC_ACID.get(), 300),
            new ModFluidStack(ModFluids.ETHANOL.get(), 100),
            5
    ),
    VINEGAR(
            ModFluids.VINEGAR.get(),
            new ModFluidStack(ModFluids.DISTILLED_WATER.get(), 400),
            new ModFluidStack(ModFluids.ACETIC_ACID.get(), 100),
            5
    ),
    ACETIC_ACID(
            ModFluids.ACETIC_ACID.get(),
            new ModFluidStack(ModFluids.CALCIUM_ACETATE.get(), 100),
            new ModFluidStack(ModFluids.HYDROCHLORIC_ACID.get(), 100),
            5
    ),
    ACETIC_ANHYDRIDE(
            ModFluids.ACETIC_ANHYDRIDE.get(),
            new ModFluidStack(ModFluids.ACETIC_ACID.get(), 200),
            new ModFluidStack(ModFluids.SULFURIC_ACID.get(), 100),
            5
    ),
    ETHYL_ACETATE(
            ModFluids.ETHYL_ACETATE.get(),
            new ModFluidStack(ModFluids.ETHANOL.get(), 100),
            new ModFluidStack(ModFluids.ACETIC_ACID.get(), 100),
            5
    ),
    AMINE_SOLUTION(
            ModFluids.AMINE_SOLUTION.get(),
            new ModFluidStack(ModFluids.COAL_TAR.get(), 200),
            new ModFluidStack(ModFluids.HYDROCHLORIC_ACID.get(), 100),
            5
    ),
    ANILINE(
            ModFluids.ANILINE.get(),
            new ModFluidStack(ModFluids.AMINE_SOLUTION.get(), 100),
            new ModFluidStack(ModFluids.ETHYL_ACETATE.get(), 100),
            5
    ),
    ACETANILIDE(
            ModFluids.ACETANILIDE.get(),
            new ModFluidStack(ModFluids.ANILINE.get(), 100),
            new ModFluidStack(ModFluids.ACETIC_ANHYDRIDE.get(), 100),
            5
    ),
    SULFONYL_CHLORIDE(
            ModFluids.SULFONYL_CHLORIDE.get(),
            new ModFluidStack(ModFluids.ACETANILIDE.get(), 100),
            new ModFluidStack(ModFluids.CHLOROSULFURIC_ACID.get(), 100),
            5
    ),
    /**
     * The constant name differs from its result fluid, ACETANILIDE_SULFONIC_ACID, and getName
     * returns the constant name.
     */
    ACETAMIDOBENZENESULFONIC_ACID(
            ModFluids.ACETANILIDE_SULFONIC_ACID.get(),
            new ModFluidStack(ModFluids.SULFONYL_CHLORIDE.get(), 100),
            new ModFluidStack(ModFluids.AMMONIA.get(), 100),
            5
    ),
    /**
     * Its result fluid is the input of EvaporatingRecipe.SODIUM_BICARBONATE.
     */
    SODIUM_BICARBONATE(
            ModFluids.SODIUM_BICARBONATE.get(),
            new ModFluidStack(ModFluids.CARBONATED_WATER.get(), 100),
            new ModFluidStack(ModFluids.SODIUM_HYDROXIDE.get(), 100),
            5
    ),
    SULFANILAMIDE(
            ModFluids.SULFANILAMIDE.get(),
            new ModFluidStack(ModFluids.ACETANILIDE_SULFONIC_ACID.get(), 100),
            new ModFluidStack(ModFluids.HYDROCHLORIC_ACID.get(), 100),
            5
    ),

    //no fixed inputs
    UNSTABLE(
            ModFluids.UNSTABLE.get(),
            null,
            null,
            1
    );


    /**
     * Only the fluid is stored, with no amount, so the recipe itself fixes no output quantity.
     */
    private final ModFluid result;
    private final ModFluidStack input1;
    private final ModFluidStack input2;
    private final int durationTicks;

    FluidMixingRecipe(ModFluid result, ModFluidStack input1, ModFluidStack input2, int durationTicks) {
        this.result = result;
        this.input1 = input1;
        this.input2 = input2;
        this.durationTicks = durationTicks;
    }

    public ModFluid getResult() {
        return result;
    }

    /**
     * Returns null for UNSTABLE, whose inputs are both null, so callers must handle a missing
     * input here and in getInput2.
     */
    public ModFluidStack getInput1() {
        return input1;
    }

    public ModFluidStack getInput2() {
        return input2;
    }


    /**
     * Satisfies ProcessingRecipe's duration; every fixed recipe uses 5 and UNSTABLE uses 1.
     */
    public int getDurationTicks() {
        return durationTicks;
    }

    @Override
    public String getName() {
        // Returns the constant name, not the result fluid's name.
        return this.name();
    }

    @Override
    public int getColor() {
        // Delegates to the result fluid, so each recipe shows its product's color.
        return getResult().getColor();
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
