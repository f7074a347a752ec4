/*
 * Drives a tool-processing block entity one tick at a time. tickProcess sorts the entity's input,
 * tools and output into a status string, advances progress only while that status is "grinding",
 * and stores the status back on the entity. process counts ticks against the matched recipe's
 * processing time and then calls finishProcess. finishProcess consumes one input item, merges the
 * recipe result into the output slot, resets progress, damages the tools and plays effects.
 * getStatus and getMergeResult use the same rule (same item and components, and the sum fits one
 * stack), so any output reaching finishProcess has already been checked to accept the result.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ToolProcessorEntity;
import com.gallalin.stoneworld.recipe.ToolProcessingRecipes;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ToolProcessor {
    /**
     * Jeden tick procesu przetwarzania narzędziami
     */
    public static void tickProcess(Level level, ToolProcessorEntity processor) {
        String status = getStatus(processor);
        // Only "grinding" advances progress. "idle" keeps the current progress, so work paused by
        // canProcess resumes where it stopped, while "noinput", "invalidrecipe" and
        // "blockedoutput" discard it.
        if (status.equals("grinding")) {// Kontynuuj proces
            process(level, processor);
        } else if (!status.equals("idle")) {// Zresetuj postęp, jeśli nie bezczynny ani przetwarzanie
            processor.reset();
        }

        // The status is stored after any reset or finish, so it reflects the state checked at the
        // start of this tick.
        processor.setStatus(status);
    }

    /**
     * Określanie stanu procesora
     */
    private static String getStatus(ToolProcessorEntity processor) {
        // Brak przedmiotów do przetworzenia
        ItemStack stack = processor.getInput();
        if (stack.isEmpty()) {
            return "noinput";
        }

        // Nieprawidłowe przepisy
        ToolProcessingRecipes recipe = ToolProcessingRecipes.getRecipeForIngredient(stack, processor.getTools());
        if (recipe == null) {
            return "invalidrecipe";
        }

        // Sprawdź pełne miejsce wyjściowe
        if (!processor.getOutput().isEmpty() && !canMerge(processor.getOutput(), recipe.result())) {
            // An occupied output slot blocks only when it holds a different item or has no room
            // for one more result; an empty slot always accepts.
            return "blockedoutput";
        }

        // Jeśli wszystko jest OK, sprawdź aktywność
        return processor.canProcess() ? "grinding" : "idle";
    }

    /**
     * Sprawdza czy możemy scalić dodatkowo gotowy przedmiot w slocie na wyjściu
     */
    private static boolean canMerge(ItemStack currentOutput, ItemStack recipeOutput) {
        // Compares the item and its components, like getMergeResult.
        if (ItemStack.isSameItemSameComponents(currentOutput, recipeOutput)) {
            // Example: 60 of an item with a stack limit of 64 plus a result of 4 gives 64 and
            // merges; a result of 5 gives 65 and blocks.
            int mergeSize = currentOutput.getCount() + recipeOutput.getCount();
            return mergeSize <= currentOutput.getMaxStackSize();
        }
        return false;
    }

    private static void process(Level level, ToolProcessorEntity processor) {
        // Progress grows by one per grinding tick, so a recipe with processing time 100 finishes
        // on the hundredth such tick counted from the last reset.
        processor.setProgress(processor.getProgress() + 1);
        processor.refresh();

        ItemStack input = processor.getInput();
        // The recipe is matched again here and stored as the active recipe, which finishProcess
        // reads instead of repeating the lookup.
        ToolProcessingRecipes recipe = ToolProcessingRecipes.getRecipeForIngredient(input, processor.getTools());

        if (recipe != null && !input.isEmpty()) {
            processor.setActiveRecipe(recipe);

            if (processor.getProgress() >= recipe.getProcessingTime()) {
                finishProcess(level, processor);
            }
        }
    }

    /**
     * Zakończ przetwarzanie
     */
    public static void finishProcess(Level level, ToolProcessorEntity processor) {
        // Reads the active recipe stored by process, so it relies on setActiveRecipe having been
        // called earlier; one input item is consumed per finished result.
        ItemStack input = processor.getInput();
        input.shrink(1);

        ToolProcessingRecipes recipe = processor.getActiveRecipe();
        ItemStack result = getMergeResult(processor.getOutput(), recipe.result());
        processor.setOutput(result);

        // Progress is reset before the tools take the recipe's damagePerUse.
        processor.reset();
        processor.applyDamage(recipe.damagePerUse());

        // Add particle effects
        ParticleHelper.spawnSteamParticles(level, processor.getBlockPos(), 5, 0.0f);
        // Pitch is drawn uniformly from 0.8 up to 1.2, so repeated finishes do not sound
        // identical.
        level.playSound(null, processor.getBlockPos(), SoundEvents.STONE_HIT, SoundSource.BLOCKS, 1.0f,
                0.8f + level.random.nextFloat() * 0.4f);
    }

    /**
     * Połączyć istniejące przedmioty w slocie wyjściowym z nowymi wynikami
     */
    public static ItemStack getMergeResult(ItemStack outputStack, ItemStack recipeOutput) {
        // An empty output slot gets a copy of the recipe result, so later changes to the output
        // never touch the recipe's own stack.
        if (outputStack.isEmpty()) {
            return recipeOutput.copy();
        }

        if (ItemStack.isSameItemSameComponents(outputStack, recipeOutput)) {
            int total = outputStack.getCount() + recipeOutput.getCount();
            int max = outputStack.getMaxStackSize();

            if (total <= max) {
                // Growing a copy leaves the current output stack untouched; the caller installs
                // the returned stack.
                ItemStack merged = outputStack.copy();
                merged.grow(recipeOutput.getCount());
                return merged;
            }
        }

        // Returns empty ItemStack if the stacks can't be merged
        return ItemStack.EMPTY;
    }
}
