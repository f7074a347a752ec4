/*
 * Routes processing requests for item-and-fluid processors to the specialised processors. Manual
 * starts send cooking pots to CookingPotProcessor; for other processors, fluid transforms are
 * tried first and item transforms second. Electric starts go to electrolysis, and automatic starts
 * try evaporation and distillation. completeProcess picks the completion handler by recipe type
 * and then resets the processor.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.CookingPotBlockEntity;
import com.gallalin.stoneworld.blockentity.DistillationBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.recipe.CookingPotRecipe;
import com.gallalin.stoneworld.recipe.DistillationRecipe;
import com.gallalin.stoneworld.recipe.ElectrolysisRecipe;
import com.gallalin.stoneworld.recipe.EvaporatingRecipe;
import com.gallalin.stoneworld.recipe.FluidTransformRecipe;
import com.gallalin.stoneworld.recipe.ItemTransformRecipe;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;

import net.minecraft.world.level.Level;

public class FluidProcessingHandler {

    public static boolean tryStartManuelProcess(Level level, ItemAndFluidProcessingBlockEntity processor) {
        if (level.isClientSide)
            return false;

        if (processor.isProcessing())
            return false;

        // A cooking pot never falls through to transform recipes, even when its own requirement
        // check fails.
        if(processor instanceof CookingPotBlockEntity)
            return CookingPotProcessor.checkRequirements(level, processor);

        // Fluid-transform recipes take priority; item-transform recipes are checked only when none
        // of them started.
        if (FluidTransformProcessor.checkFluidTransformRecipes(level, processor))
            return true;

        return ItemTransformProcessor.checkItemTransformRecipes(level, processor);
    }

    public static boolean tryStartElectricProcess(Level level, ItemAndFluidProcessingBlockEntity processor) {
        if (level.isClientSide)
            return false;

        if (processor.isProcessing())
            return false;

        return ElectrolysisProcessor.checkElectrolysisRecipes(level, processor);
    }

    /**
     * This entry point has no client-side or already-processing guard of its own; everything is
     * left to PressingProcessor.
     */
    public static boolean tryPress(Level level, ItemAndFluidProcessingBlockEntity processor) {
        return PressingProcessor.tryPress(level, processor);
    }

    public static void tryStartAutomaticProcess(Level level, ItemAndFluidProcessingBlockEntity processor) {
        if (level.isClientSide)
            return;

        // Evaporation and distillation are separate checks, so a distillation block entity that
        // can evaporate gets both attempts in one call.
        if (processor.canEvaporate())
            EvaporatingHandler.tryStartProcess(level, processor);

        if(processor instanceof DistillationBlockEntity dbe)
            DistillationHandler.tryStartProcess(level, dbe);
    }

    /**
     * Each recipe type is tested independently rather than as an else-chain, so a recipe that is
     * an instance of several types runs each matching completion.
     */
    public static void completeProcess(Level level, ItemAndFluidProcessingBlockEntity processor, ProcessingRecipe recipe) {
        if (recipe instanceof CookingPotRecipe soupRecipe)
            CookingPotProcessor.completeCookingProcess(level, processor, soupRecipe);

        if (recipe instanceof FluidTransformRecipe ftr)
            FluidTransformProcessor.completeFluidTransformProcess(level, processor, ftr);

        if (recipe instanceof ItemTransformRecipe itr)
            ItemTransformProcessor.completeItemTransformProcess(level, processor, itr);

        if (recipe instanceof EvaporatingRecipe er)
            EvaporatingHandler.completeProcess(level, processor, er);

        // The cast requires distillation recipes to complete only on a DistillationBlockEntity;
        // any other processor throws ClassCastException here.
        if (recipe instanceof DistillationRecipe dr)
            DistillationHandler.completeProcess(level, (DistillationBlockEntity) processor, dr);

        if (recipe instanceof ElectrolysisRecipe electrolysisRecipe)
            ElectrolysisProcessor.completeProcess(level, processor, electrolysisRecipe);

        // reset() runs last so the completion handlers can still read the process volume and other
        // state before it is cleared.
        processor.reset();
    }

}
