package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.FluidFilterRecipes;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class FluidFilterHandler {
    /**
     * Each filtering use has a one-in-ten chance to consume one filter item.
     */
    private static final double FILTER_CONSUME_CHANCE = 0.1;

    /**
     * Hilfsmethode für Batch / Sammel prozesse. (verbraucht Filtermaterial in physischen Behältern (Blockentities))
     */
    public static void useFilter(FluidFilterRecipes recipe,
                                 ItemAndFluidStoringBlockEntity storage){
        // Only the first slot matching each ingredient is considered; other matching slots are
        // never used up here.
        for (Ingredient ingredient : recipe.getIngredients()) {
            for (int i = 0; i < storage.getSlotCount(); i++) {
                ItemStack stack = storage.getItem(i);
                if(ingredient.test(stack)) {
                    // The empty check keeps an empty stack from being shrunk when an ingredient
                    // test matches it.
                    if (Math.random() < FILTER_CONSUME_CHANCE && !stack.isEmpty()) {
                        stack.shrink(1);
                    }
                    break;// zum nächsten Ingredient
                }
            }
        }
    }

    /**
     * Hilfsmethode für Batch / Sammel prozesse. Sie beschaft FluidFilterRecipe's (Basis der Filtrationsprozesse)
     * falls in dem physischen Behälter (Blockentity) ein gleiches Item wie ein Ingredient eines Rezeptes vorhanden ist und
     * das in dem Beälter enthaltene Fluid in den Recipe Condition vorhanden ist.
     */
    public static FluidFilterRecipes getPossibleRecipe(ModFluidStack currentFluid,
                                                       ItemAndFluidStoringBlockEntity storage) {
        List<ItemStack> possibleFilterMaterial = storage.getAllItems();
        // Empty stacks are dropped first so they cannot count as filter material.
        List<Item> items = possibleFilterMaterial.stream()
                .filter(stack -> !stack.isEmpty())
                .map(ItemStack::getItem)
                .toList();
        // Only item types are passed on, so stack sizes play no part in choosing a recipe.
        return FluidFilterRecipes.getMatchingRecipe(currentFluid.getFluidType(), items);
    }

}
