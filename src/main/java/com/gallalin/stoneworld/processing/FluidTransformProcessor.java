/*
 * Converts a processor's whole stored fluid into another fluid, sometimes requiring heat and added
 * items. checkFluidTransformRecipes picks the first recipe whose fluid, heat and item conditions
 * hold. start() fixes the output volume, consumes the items and sets the active recipe and tick
 * counter. completeFluidTransformProcess later replaces the stored fluid with the output. Items
 * are consumed either as exact counts per batch or by a point total, depending on the recipe.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.FluidTransformRecipe;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class FluidTransformProcessor {

    public static boolean checkFluidTransformRecipes(Level level, ItemAndFluidProcessingBlockEntity processor) {
        FluidStorage fluid = processor.getFluidStorage(null);
        // A stored amount of zero or less never starts a recipe.
        if (fluid.getAmount() <= 0)
            return false;

        // Recipes are tested in declaration order, and the first one that passes all checks is
        // started.
        for (FluidTransformRecipe recipe : FluidTransformRecipe.values()) {
            if (!recipe.getInputFluid().is(fluid.getFluidStack().getFluidType()))
                continue;

            if (recipe.needsHeat() && !TemperatureRule.isOnCampfire(level, processor.getBlockPos()))
                continue;

            // Batches are counted in float, so partial batches are possible: 750 stored over 250
            // per batch gives 3.0, and 625 gives 2.5.
            float processAmount = (float) processor.getFluidStorage(null).getAmount() / recipe.getInputFluid().getAmount();

            if (!recipe.hasIngredients()) {
                start(level, processor, recipe, processAmount);
                return true;
            }

            if (recipe.requiresAllIngredients()) {
                if (hasAllRequiredIngredients(processor.getAllItems(), recipe, processAmount)) {
                    start(level, processor, recipe, processAmount);
                    return true;
                }
            } else {
                // The items' points are compared against the requirement for the full stored
                // amount.
                float points = calculatePoints(processor.getAllItems(), recipe);
                // The point requirement is taken for the full stored amount.
                // removeIngredientsByPoints recomputes it as batches times the input amount, which
                // is the same quantity.
                if (points >= recipe.getRequiredPointsFor(fluid.getAmount())) {
                    start(level, processor, recipe, processAmount);
                    return true;
                }
            }
        }

        return false;
    }

    private static void start(Level level, ItemAndFluidProcessingBlockEntity processor, FluidTransformRecipe recipe, float processAmount) {
        // The output volume is batches times the output amount, truncated to int; for example, 2.5
        // batches times 100 gives 250.
        processor.setProcessVolume((int) (processAmount * recipe.getOutputFluid().getAmount()));

        // Ingredients are consumed when the process starts, not when it completes.
        if (recipe.hasIngredients()) {
            if (recipe.requiresAllIngredients()) {
                removeExactIngredients(processor, recipe, processAmount);
            } else {
                removeIngredientsByPoints(processor, recipe, processAmount);
            }
        }

        processor.setActiveRecipe(recipe);
        processor.setProcessTicks(1);
        processor.setChanged();
    }

    /**
     * replaceWith drops the whole input fluid and leaves only the output at the volume fixed at
     * start.
     */
    public static void completeFluidTransformProcess(Level level, ItemAndFluidProcessingBlockEntity processor, FluidTransformRecipe recipe) {
        FluidStorage fluid = processor.getFluidStorage(null);
        int outputAmount = processor.getProcessVolume();

        ModFluidStack outputFluid = recipe.getOutputFluid().copy();
        outputFluid.setAmount(outputAmount);
        fluid.replaceWith(outputFluid);
        processor.onFluidChange(null);

        ParticleHelper.showSuccessEffect(level, processor.getBlockPos(), 5, 0.2f);
        FluidHandler.playFluidSound(level, processor.getBlockPos(), outputFluid.getFluidType(), true);
    }

    // Itemlerin toplam puanını hesapla
    private static int calculatePoints(List<ItemStack> items, FluidTransformRecipe recipe) {
        // Each non-empty stack scores value times count for every ingredient entry it matches; for
        // example, 3 items worth 4 points give 12. A stack that matches two entries is counted for
        // both.
        return items.stream()
                .filter(stack -> !stack.isEmpty())
                .mapToInt(stack ->
                        recipe.getIngredients().entrySet().stream()
                                .filter(entry -> entry.getKey().test(stack))
                                .mapToInt(entry -> entry.getValue() * stack.getCount())
                                .sum()
                )
                .sum();
    }

    // Tüm gerekli itemlerin (ve miktarların) mevcut olup olmadığını kontrol et
    private static boolean hasAllRequiredIngredients(List<ItemStack> items, FluidTransformRecipe recipe, float x) {
        // The requirement per entry scales with the fractional batch count: 2 items per batch at
        // 2.4 batches needs 4.8, so 4 items fail and 5 pass.
        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
            float required = entry.getValue() * x;
            int found = items.stream()
                    .filter(stack -> entry.getKey().test(stack))
                    .mapToInt(ItemStack::getCount)
                    .sum();
            if (found < required) {
                return false; // Bir item yeterli miktarda yok
            }
        }
        return true; // Tüm itemler mevcut
    }

    // Tam miktarda item sarf et
    private static void removeExactIngredients(ItemAndFluidProcessingBlockEntity processor, FluidTransformRecipe recipe, float x) {
        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
            Ingredient ingredient = entry.getKey();
            // Rounding up matches the check above; a requirement of 4.8 removes 5 items, taken
            // from slots in order until the count is met.
            int toRemove = (int) Math.ceil(entry.getValue() * x);
            for (int slot = 0; slot < processor.getSlotCount(); slot++) {
                ItemStack stack = processor.getItem(slot);
                if (ingredient.test(stack)) {
                    int removed = Math.min(stack.getCount(), toRemove);
                    stack.shrink(removed);
                    toRemove -= removed;
                    if (toRemove <= 0)
                        break;
                }
            }
        }
    }

    // Puan bazlı tüketim
    private static void removeIngredientsByPoints(ItemAndFluidProcessingBlockEntity processor, FluidTransformRecipe recipe, float x) {
        // The point requirement is recomputed from batches times the input amount, which is the
        // stored fluid amount.
        float requiredPoints = recipe.getRequiredPointsFor(x * recipe.getInputFluid().getAmount());

        for (int slot = 0; slot < processor.getSlotCount(); slot++) {
            ItemStack stack = processor.getItem(slot);
            for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
                if (entry.getKey().test(stack)) {
                    int itemPoints = entry.getValue();
                    // Each matching stack removes just enough items to cover the remaining points,
                    // rounding up: 10 points needed at 4 points per item removes ceil(2.5) = 3
                    // items, leaving -2 points and ending the method. Overshooting the requirement
                    // is accepted.
                    int toRemove = Math.min(stack.getCount(), (int) Math.ceil(requiredPoints / itemPoints));
                    if (toRemove > 0) {
                        stack.shrink(toRemove);
                        requiredPoints -= toRemove * itemPoints;
                        if (requiredPoints <= 0)
                            return;
                    }
                }
            }
        }
    }
}
