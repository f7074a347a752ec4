/*
 * Decides how a drying step treats an item stack. A fixed table maps four items to dried products
 * with set times, and otherwise any food tagged as dryable gets a generic recipe with no output
 * item. getRecipeFor checks the table first, then refuses stacks whose item properties already
 * mark them dried or smoked, and only then builds the generic recipe.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Suszarnia
 * Obsługuje przepisy suszenia przedmiotów
 */
public class DryingRecipe {
    private static final List<DryingRecipe> RECIPES = new ArrayList<>();

    static {
        // Podstawowy mapping przepisów
        RECIPES.add(new DryingRecipe(ModItems.RAW_HIDE.get(), ModItems.DRIED_HIDE.get(), Stoneworld.SEC * 10));
        RECIPES.add(new DryingRecipe(ModItems.TANNED_HIDE.get(), Items.LEATHER, Stoneworld.SEC * 20));
        RECIPES.add(new DryingRecipe(ModItems.RAW_PELT.get(), ModItems.DRIED_PELT.get(), Stoneworld.SEC * 15));
        RECIPES.add(new DryingRecipe(ModItems.ALKALI_PULP.get(), Items.PAPER, Stoneworld.SEC * 20));
    }

    private final Item input;
    /**
     * Null marks the generic food recipe; hasOutput tells the two kinds apart.
     */
    @Nullable private final Item output;
    private final int dryingTime;


    public DryingRecipe(Item input, @Nullable Item output, int dryingTime) {
        this.input = input;
        this.output = output;
        this.dryingTime = dryingTime;
    }

    public Item getInput() {
        return input;
    }

    @Nullable
    public Item getOutput() {
        return output;
    }

    public int getDryingTime() {
        return dryingTime;
    }

    public boolean hasOutput() {
        return this.output != null;
    }

    @Nullable
    public static DryingRecipe getRecipeFor(ItemStack input) {
        for (DryingRecipe recipe : RECIPES) {
            // The fixed table is checked before the property tags, so a listed item still finds
            // its recipe even if it carries a dried or smoked property.
            if (recipe.input == input.getItem()) {
                return recipe;
            }
        }

        List<String> tags = ItemPropertyHelper.getAll(input);
        // Stops a food from being dried again, or being dried after smoking.
        if (tags.contains("dried") || tags.contains("smoked")) {
            return null;
        }

        // Return standard drying potential if the Item is a dryable food
        if (input.has(DataComponents.FOOD) && input.is(ModTags.Items.DRYABLE)) {
            // A new object is built on each call, with the stack's own item as input and a fixed
            // time of ten SEC.
            return new DryingRecipe(input.getItem(), null, Stoneworld.SEC * 10);
        }
        return null;
    }
}
