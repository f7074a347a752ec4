/*
 * A fixed processing recipe that turns distilled water into carbonated water over Stoneworld.MIN
 * ticks. It needs no heat and cannot be sped up. Its name and color are taken from the result
 * fluid.
 */
package com.gallalin.stoneworld.recipe.special;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;

public class CarbonatedWaterRecipe implements ProcessingRecipe {
    public ModFluid getResult() {
        return ModFluids.CARBONATED_WATER.get();
    }

    public ModFluid getInput() {
        return ModFluids.DISTILLED_WATER.get();
    }

    @Override
    public int getDurationTicks() {
        return Stoneworld.MIN;
    }

    @Override
    public String getName() {
        // Name and color follow the result fluid, so changing that fluid changes how this recipe
        // is shown.
        return getResult().getName();
    }

    @Override
    public int getColor() {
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
