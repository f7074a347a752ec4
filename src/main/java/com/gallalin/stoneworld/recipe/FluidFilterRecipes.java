/*
 * Defines filtering recipes that turn one fluid into an output fluid stack when every listed item
 * ingredient is present. getMatchingRecipe checks the constants in declaration order through
 * matches and returns the first hit or null.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.util.ModTags;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum FluidFilterRecipes {
    /**
     * Requires water plus sand, gravel and any item tagged as coal ashes, and gives 10 of filtered
     * water.
     */
    FILTER_WATER_TO_FILTERED(
            ModFluids.WATER.get(),
            List.of(
                    Ingredient.of(Items.SAND),
                    Ingredient.of(Items.GRAVEL),
                    Ingredient.of(ModTags.Items.COAL_ASHES)
            ),
            new ModFluidStack(ModFluids.FILTERED_WATER.get(), 10)
    );

    private final ModFluid inputFluid;
    private final List<Ingredient> ingredients;
    private final ModFluidStack outputFluid;

    FluidFilterRecipes(ModFluid inputFluid, List<Ingredient> ingredients, ModFluidStack outputFluid) {
        this.inputFluid = inputFluid;
        this.ingredients = ingredients;
        this.outputFluid = outputFluid;
    }

    public ModFluid getInputFluid() {
        return inputFluid;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public ModFluidStack getOutputFluid() {
        return outputFluid;
    }

    /**
     * The fluid must equal inputFluid, and then each ingredient needs at least one item whose
     * default stack it accepts. Order does not matter, one item may satisfy several ingredients
     * and extra items are ignored, so sand, gravel, a coal-ash item and anything else still match.
     */
    public boolean matches(ModFluid input, List<Item> itemList) {
        if (!input.equals(inputFluid)) return false;

        for (Ingredient ingredient : ingredients) {
            boolean found = false;
            for (Item item : itemList) {
                if (ingredient.test(item.getDefaultInstance())) {
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }

        return true;
    }

    /**
     * Returns null when no constant matches, so callers must check for it.
     */
    public static FluidFilterRecipes getMatchingRecipe(ModFluid input, List<Item> items) {
        for (FluidFilterRecipes recipe : FluidFilterRecipes.values()) {
            if (recipe.matches(input, items)) return recipe;
        }
        return null;
    }
}
