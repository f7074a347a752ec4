/*
 * Turns stored fluid plus ingredient items into output items in whole batches.
 * checkItemTransformRecipes picks the first recipe whose fluid, heat, ingredient and
 * minimum-volume conditions hold. startItemTransformProcess consumes ingredients one batch at a
 * time and stores the fluid volume those batches use. completeItemTransformProcess turns that
 * volume back into an item count, inserts or drops the items and drains the fluid.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.recipe.ItemTransformRecipe;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class ItemTransformProcessor {

    public static boolean checkItemTransformRecipes(Level level, ItemAndFluidProcessingBlockEntity processor) {
        // Heat is tested once, before the loop, and the result is shared by all recipes.
        boolean isHeated = TemperatureRule.isNearWarmBlock(level, processor.getBlockPos(), 5);
        FluidStorage fluid = processor.getFluidStorage(null);
        if (fluid.getAmount() <= 0)
            return false;

        for(ItemTransformRecipe recipe: ItemTransformRecipe.values()) {
            if (!recipe.getInputFluid().is(fluid.getFluidStack().getFluidType()))
                continue;

            if (recipe.needsHeat() && !isHeated)
                continue;

            // Recipes without an output item are never started here.
            if (recipe.getOutputItem() == null)
                continue;

            // Only one batch's worth of ingredients is required to start; the number of batches is
            // settled when the process starts.
            if (recipe.hasIngredients()) {
                if (!hasAllRequiredIngredients(processor.getAllItems(), recipe))
                    continue;
            }

            // At least one full batch of input fluid must be stored.
            if (fluid.getAmount() < recipe.getInputFluid().getAmount())
                continue;

            startItemTransformProcess(level, processor, recipe);
            return true;
        }

        return false;
    }

    // Tüm gerekli itemlerin (ve miktarların) mevcut olup olmadığını kontrol et
    private static boolean hasAllRequiredIngredients(List<ItemStack> items, ItemTransformRecipe recipe) {
        // Counts are summed over every stack the ingredient matches, so one stack can satisfy
        // several entries at once.
        for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
            int required = entry.getValue();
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

    public static void startItemTransformProcess(Level level, ItemAndFluidProcessingBlockEntity processor, ItemTransformRecipe recipe) {
        // Integer division sets the batch limit from the fluid: 700 stored at 250 per batch gives
        // 2 batches, and the leftover 200 stays in storage.
        int maxCount = processor.getFluidStorage(null).getAmount() / recipe.getInputFluid().getAmount();
        int count = maxCount;
        if (recipe.hasIngredients()) {
            // The batch count can drop below the fluid limit when ingredients run out first; for
            // example, fluid for 4 batches but items for 3 gives 3.
            count = removeExactIngredients(processor, recipe, maxCount);
        }

        // Only the fluid of the completed batches is recorded, so completion drains exactly that
        // much.
        processor.setProcessVolume(count * recipe.getInputFluid().getAmount());
        processor.setActiveRecipe(recipe);
        processor.setProcessTicks(1);
        processor.setChanged();
    }

    // Tam miktarda item sarf et
    private static int removeExactIngredients(ItemAndFluidProcessingBlockEntity processor, ItemTransformRecipe recipe, int maxCount) {
        // Each batch is checked in full before anything is removed, so a partial batch never
        // consumes items.
        int successCount = 0;

        for (int i = 0; i < maxCount; i++) {
            boolean allAvailable = true;
            Map<Ingredient, Integer> needed = new HashMap<>();

            // Önce tüm ingredients sağlanabilir mi kontrol et
            for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
                Ingredient ingredient = entry.getKey();
                int neededAmount = entry.getValue();
                int available = 0;

                for (int slot = 0; slot < processor.getSlotCount(); slot++) {
                    ItemStack stack = processor.getItem(slot);
                    if (ingredient.test(stack)) {
                        available += stack.getCount();
                        // Counting stops as soon as this ingredient is covered, since the rest of
                        // the inventory is not needed for the check.
                        if (available >= neededAmount)
                            break;
                    }
                }

                if (available < neededAmount) {
                    allAvailable = false;
                    break;
                } else {
                    needed.put(ingredient, neededAmount);
                }
            }

            // The first batch that cannot be supplied ends the loop; successCount is the number of
            // batches actually paid for.
            if (!allAvailable)
                break; // Bu i. tekrar için malzeme yeterli değil

            // Gerekli miktarları sarf et
            for (Map.Entry<Ingredient, Integer> entry : needed.entrySet()) {
                Ingredient ingredient = entry.getKey();
                int toRemove = entry.getValue();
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

            // Başarılı işlem sayısı artır
            successCount++;
        }

        return successCount;
    }

    public static void completeItemTransformProcess(Level level, ItemAndFluidProcessingBlockEntity processor, ItemTransformRecipe recipe) {
        FluidStorage fluid = processor.getFluidStorage(null);
        int usedVolume = processor.getProcessVolume();
        int unitFluid = recipe.getInputFluid().getAmount();
        // The item count is whole batches times the per-batch output: 500 used at 250 per batch is
        // 2 batches, and times 3 gives 6 items.
        int outputAmount = (usedVolume / unitFluid) * recipe.getOutputAmmount();

        // With zero output nothing is inserted and no fluid is drained; the caller still resets
        // the processor.
        if (outputAmount <= 0)
            return;

        recipe.getOutputItem();
        ItemStack resultStack = new ItemStack(recipe.getOutputItem(), outputAmount);

        // Extras are applied to the stack before it is handed to the processor.
        recipe.applyExtras(resultStack);
        processor.insertOrDrop(resultStack);
        // Only the recorded volume is drained, so fluid beyond whole batches remains.
        fluid.drain(usedVolume);
        processor.onFluidChange(null);

        ParticleHelper.showSuccessEffect(level, processor.getBlockPos(), 5, 0.2f);
        // The sound uses the fluid type left in storage after draining.
        FluidHandler.playFluidSound(level, processor.getBlockPos(), fluid.getFluidStack().getFluidType(), true);
    }

}
