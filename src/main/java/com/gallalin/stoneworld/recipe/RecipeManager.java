/*
 * Finds processing recipes by enum constant name across several recipe enums, and gives an
 * item-transform recipe's item inputs back to its block entity. getProcessingRecipeWithName tries
 * each enum in a fixed order, returns the first matching constant that is a ProcessingRecipe, and
 * throws when none matches. returnInput scales the refund by how many input-fluid portions fit in
 * the block's process volume.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;

import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class RecipeManager {

    public static ProcessingRecipe getProcessingRecipeWithName(String recipeName) {
        List<Class<? extends Enum<?>>> recipeEnums = List.of(
                FluidTransformRecipe.class,
                ItemTransformRecipe.class,
                EvaporatingRecipe.class,
                DistillationRecipe.class,
                CookingPotRecipe.class,
                ElectrolysisRecipe.class
        );

        for (Class<? extends Enum<?>> enumClass : recipeEnums) {
            try {
                // The raw Class cast is needed because Enum.valueOf wants a concrete enum type. A
                // name missing from an enum throws IllegalArgumentException, which is caught so
                // the next enum is tried; if two enums share a name, the earlier one in the list
                // wins.
                Enum<?> constant = Enum.valueOf((Class) enumClass, recipeName);
                if (constant instanceof ProcessingRecipe recipe) {
                    return recipe;
                }
            } catch (IllegalArgumentException ignored) {
                // Enum-Klasse enthält diesen Namen nicht
            }
        }

        throw new IllegalArgumentException("❌ Kein gültiges Rezept mit Name: " + recipeName);
    }

    public static void returnInput(ItemAndFluidProcessingBlockEntity blockEntity, ProcessingRecipe recipe) {
        if (recipe instanceof ItemTransformRecipe itr) {
            // Integer division: a process volume of 900 with an input fluid amount of 250 gives 3
            // full batches, and the remainder earns no refund.
            int x = blockEntity.getProcessVolume() / itr.getInputFluid().getAmount();
            for (int i = 0; i < x; i++) {
                returnItems(blockEntity, itr.getIngredients());
            }
        }
    }

    private static void returnItems(ItemAndFluidProcessingBlockEntity blockEntity, Map<Ingredient, Integer> ingredients) {
        for (Map.Entry<Ingredient, Integer> entry : ingredients.entrySet()) {
            // Only the first item among each ingredient's options is returned, with the map value
            // as the stack count.
            returnItem(blockEntity, entry.getKey().getItems()[0].getItem(), entry.getValue());
        }
    }

    private static void returnItem(ItemAndFluidProcessingBlockEntity blockEntity, Item item, Integer amount) {
        blockEntity.insertOrDrop(new ItemStack(item, amount));
    }
}
