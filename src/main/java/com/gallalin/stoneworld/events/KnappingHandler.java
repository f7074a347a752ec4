package com.gallalin.stoneworld.events;

import java.util.List;

import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.RecipeBookHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Knapping: the sharped stone and the recipes that use it.
 */
public class KnappingHandler {
    /**
     * Awards every recipe that takes the sharped stone as an ingredient.
     */
    public static void unlockSharpedStoneRecipes(ServerPlayer player) {
        // A one-item stack, used only to test ingredients.
        ItemStack sharpedStone = new ItemStack(ModItems.SHARPED_STONE.get());
        // Goes through every loaded recipe on each call.
        for (RecipeHolder<?> holder : player.server.getRecipeManager().getRecipes()) {
            // One matching ingredient is enough, even in a recipe with several.
            if (holder.value().getIngredients().stream().anyMatch(ingredient -> ingredient.test(sharpedStone))) {
                // Each match is unlocked by its own namespace and path, so other namespaces'
                // recipes are unlocked too.
                RecipeBookHandler.unlockRecipes(player, holder.id().getNamespace(), "", List.of(holder.id().getPath()));
            }
        }
    }
}
