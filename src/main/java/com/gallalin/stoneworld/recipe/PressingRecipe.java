/*
 * Maps a pressed input, given as a single item or an item tag, to an output item stack and an
 * output fluid. A caller passes the stack being pressed to getRecipeFor, which tests each constant
 * in declaration order and returns the first match or null. The caller then checks hasFluid and
 * hasItems to decide what to produce. For example, an apple matches APPLE_TO_JUICE and yields 100
 * apple juice with no item.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum PressingRecipe {
    PLANT_OIL(ModTags.Items.PLANT_OIL_SOURCE, ItemStack.EMPTY, new ModFluidStack(ModFluids.PLANT_OIL.get(), 25)),
    GRAPE_TO_JUICE(ModItems.GRAPES.get(), ItemStack.EMPTY, new ModFluidStack(ModFluids.GRAPE_JUICE.get(), 100)),
    APPLE_TO_JUICE(Items.APPLE, ItemStack.EMPTY, new ModFluidStack(ModFluids.APPLE_JUICE.get(), 100))
    ;

    private Item input;
    private final ItemStack outputItem;
    private final ModFluidStack outputFluid;
    private TagKey<Item> inputTag;

    // === Конструкторы
    PressingRecipe(Item input, ItemStack outputItem, ModFluidStack outputFluid) {
        this.input = input;
        this.outputItem = outputItem;
        this.outputFluid = outputFluid;
    }

    PressingRecipe(TagKey<Item> inputTag, ItemStack outputItem, ModFluidStack outputFluid) {
        this.inputTag = inputTag;
        this.outputItem = outputItem;
        this.outputFluid = outputFluid;
    }

    // === Методы
    public boolean matchesInput(ItemStack stack) {
        // Each constructor sets only one of input and inputTag, the item is checked before the
        // tag, and a recipe with neither set matches nothing.
        if (input != null) {
            return stack.is(input);
        } else if (inputTag != null) {
            return stack.is(inputTag);
        }
        return false;
    }

    public ItemStack getOutputItem() {
        // Returns the stored stack itself, not a copy, so changing the returned stack changes the
        // recipe.
        return outputItem;
    }

    public ModFluidStack getOutputFluid() {
        return outputFluid;
    }

    public boolean hasFluid() {
        return outputFluid != null && !outputFluid.isEmpty();
    }

    /**
     * False for every current constant, since each one passes ItemStack.EMPTY.
     */
    public boolean hasItems() {
        return outputItem != null && !outputItem.isEmpty();
    }

    public static PressingRecipe getRecipeFor(ItemStack inputStack) {
        for (PressingRecipe recipe : values()) {
            if (recipe.matchesInput(inputStack)) {
                return recipe;
            }
        }
        return null;
    }

    public static List<PressingRecipe> getAllRecipes() {
        return List.of(values());
    }
}
