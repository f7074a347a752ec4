/*
 * Starts and finishes server-side mixing of the fluids held in two fluid-storing items in the
 * mixer's slots 0 and 1 into the mixer's own vessel. checkForChemRecipe grades every recipe except
 * UNSTABLE through matchInputs, matchInput and matchInputWithFluid, then acts on the first recipe
 * that matches. startMixProcess only records the recipe, the volume and a tick counter on the
 * block entity. completeProcess is called later to fill the vessel from that stored state and
 * reset the mixer.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.FluidMixingRecipe;
import com.gallalin.stoneworld.recipe.MatchResult;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FluidMixingHandler {

    public static void tryMixProcess(Level level, FluidMixerBlockEntity mixer) {
        if (level.isClientSide)
            return;

        checkForChemRecipe(level, mixer);
    }

    private static void checkForChemRecipe(Level level, FluidMixerBlockEntity mixer) {
        ItemStack input1 = mixer.getItem(0);
        ItemStack input2 = mixer.getItem(1);

        // Both slots must hold FluidStoring items, and both must contain fluid, or the method
        // returns without touching anything.
        if (!(input1.getItem() instanceof FluidStoring tank1)) return;
        if (!(input2.getItem() instanceof FluidStoring tank2)) return;

        FluidStorage fluidStorage1 = tank1.getFluidStorage(input1);
        FluidStorage fluidStorage2 = tank2.getFluidStorage(input2);
        if (fluidStorage1.isEmpty() || fluidStorage2.isEmpty()) return;

        FluidStorage vessel = mixer.getFluidStorage(null);
        for(FluidMixingRecipe recipe : FluidMixingRecipe.values()) {
            // UNSTABLE is not a candidate of its own; it is used only as the fallback result of a
            // NEAR_MATCH.
            if (recipe == FluidMixingRecipe.UNSTABLE) continue;

            ModFluid resultFluid = recipe.getResult();
            // A recipe is skipped when the vessel cannot take its result fluid, so no inputs are
            // flushed for it.
            if (!vessel.canAcceptFluidType(resultFluid)) continue;

            MatchResult matchResult = matchInputs(recipe, fluidStorage1, fluidStorage2);
            if (matchResult == MatchResult.NO_MATCH) continue;

            // Both tanks are flushed before the outcome is chosen, so the inputs are used up in
            // every matching case, including the explosion.
            tank1.flush(input1);
            tank2.flush(input2);
            // The loop stops after the first match, so later recipes are not tested.
            switch(matchResult) {
                case EXACT_MATCH -> startMixProcess(mixer, recipe, fluidStorage1.getAmount() + fluidStorage2.getAmount());
                // A near match does not run the recipe it matched; it runs UNSTABLE instead.
                case NEAR_MATCH -> startMixProcess(mixer, FluidMixingRecipe.UNSTABLE, fluidStorage1.getAmount() + fluidStorage2.getAmount());
                case EXPLOSIVE_MATCH ->
                {
                    level.explode(null, mixer.getBlockPos().getX(), mixer.getBlockPos().getY(),
                            mixer.getBlockPos().getZ(), 3.5F, Level.ExplosionInteraction.BLOCK);
                }
            }
            return;
        }
    }

    /**
     * The pair is NO_MATCH if either input fails, EXACT_MATCH only if both are exact, and
     * NEAR_MATCH otherwise. Each storage is tested on its own against both recipe inputs, so two
     * storages of the same fluid both pass when that fluid is either input.
     */
    private static MatchResult matchInputs(FluidMixingRecipe recipe, FluidStorage fluidStorage1, FluidStorage fluidStorage2) {
        MatchResult result1 = matchInput(fluidStorage1, recipe);
        MatchResult result2 = matchInput(fluidStorage2, recipe);

        if (result1 == MatchResult.NO_MATCH || result2 == MatchResult.NO_MATCH) return MatchResult.NO_MATCH;

        if (result1 == MatchResult.EXACT_MATCH && result2 == MatchResult.EXACT_MATCH)
            return MatchResult.EXACT_MATCH;

        return MatchResult.NEAR_MATCH;
    }

    /**
     * Input 1 is tried first, and input 2 only on NO_MATCH. A near match on input 1 is therefore
     * kept even if input 2 would have matched exactly.
     */
    private static MatchResult matchInput(FluidStorage fluidStorage1, FluidMixingRecipe recipe) {
        ModFluidStack input = fluidStorage1.getFluidStack();
        MatchResult result1 = matchInputWithFluid(input, recipe.getInput1());

        if(result1 == MatchResult.NO_MATCH)
            return matchInputWithFluid(input, recipe.getInput2());

        return result1;
    }

    /**
     * The grade is exact when the stored amount is a whole multiple of the recipe amount: 500
     * against 250 gives remainder 0 and EXACT_MATCH, while 300 against 250 gives remainder 50 and
     * NEAR_MATCH. A recipe amount of 0 makes the modulo throw ArithmeticException.
     */
    private static MatchResult matchInputWithFluid(final ModFluidStack input, final ModFluidStack result) {
        if(!input.is(result.getFluidType())) return MatchResult.NO_MATCH;

        int inputAmount = input.getAmount();
        int resultAmount = result.getAmount();

        return inputAmount % resultAmount == 0 ? MatchResult.EXACT_MATCH : MatchResult.NEAR_MATCH;
    }

    /**
     * Setting the tick counter to 1 starts the process, and setChanged marks the block entity so
     * the new state is saved.
     */
    private static void startMixProcess(FluidMixerBlockEntity mixer, FluidMixingRecipe recipe, int processVolume) {
        mixer.setActiveRecipe(recipe);
        mixer.setProcessVolume(processVolume);
        mixer.setProcessTicks(1);
        mixer.setChanged();
    }

    /**
     * The process volume is read before reset() so the vessel receives the full amount of the
     * result fluid.
     */
    public static void completeProcess(Level level, FluidMixerBlockEntity mixer, FluidMixingRecipe recipe) {
        ModFluid resultFluid = recipe.getResult();
        int resultVolume = mixer.getProcessVolume();

        mixer.getFluidStorage(null).fill(new ModFluidStack(resultFluid, resultVolume));
        mixer.onFluidChange(null);
        mixer.reset();

        level.playSound(null, mixer.getBlockPos(), SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.5F);
        ParticleHelper.spawnSteamParticles(level, mixer.getBlockPos(), 5, 0.0f);
    }
}
