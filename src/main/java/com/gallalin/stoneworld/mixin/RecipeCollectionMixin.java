/*
 * Overrides the client recipe book's craftability check for a RecipeCollection so that fluid and
 * advanced shaped recipes are judged by the local player's inventory. replaceCanCraft rebuilds the
 * shadowed craftable and fitsDimensions sets from the collection's recipes and cancels the vanilla
 * body. Fluid recipes go through hasRequiredFluidItems and advanced ones through hasRequiredItems;
 * both work on copied stacks and shrink them as they match, so one item cannot satisfy two
 * requirements. All other recipes keep the vanilla StackedContents check.
 */
package com.gallalin.stoneworld.mixin;

import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.recipe.FluidCraftingRecipe;
import com.gallalin.stoneworld.recipe.ShapedAdvancedRecipe;
import com.gallalin.stoneworld.recipe.ingredients.FluidIngredient;
import com.gallalin.stoneworld.util.CountedIngredient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecipeCollection.class)
public class RecipeCollectionMixin {

    /**
     * Shadowed fields of RecipeCollection: craftable and fitsDimensions are rebuilt here, recipes
     * is only read.
     */
    @Shadow private Set<RecipeHolder<?>> craftable;
    @Shadow private Set<RecipeHolder<?>> fitsDimensions;
    @Shadow private List<RecipeHolder<?>> recipes;

    // Replaces the vanilla check so fluid and advanced recipes are judged against the player's inventory
    @Inject(method = "canCraft", at = @At("HEAD"), cancellable = true)
    private void replaceCanCraft(StackedContents contents, int width, int height, RecipeBook recipeBook, CallbackInfo ci) {
        // Both sets are cleared first so recipes that no longer fit or are no longer craftable
        // drop out of them.
        craftable.clear();
        fitsDimensions.clear();
        for (RecipeHolder<?> holder : recipes) {
            Recipe<?> recipe = holder.value();
            boolean fit = recipe.canCraftInDimensions(width, height);
            boolean known = recipeBook.contains(holder);

            // A recipe must fit the grid and be in the player's recipe book before it is
            // considered, so craftable is always a subset of fitsDimensions.
            if (fit && known) {
                fitsDimensions.add(holder);

                if (recipe instanceof FluidCraftingRecipe fluidRecipe) {
                    // For these two types the StackedContents argument is ignored and the client
                    // player's inventory is read directly.
                    if (hasRequiredFluidItems(fluidRecipe, Minecraft.getInstance().player.getInventory())) {
                        craftable.add(holder);
                    }
                } else if (recipe instanceof ShapedAdvancedRecipe advancedRecipe) {
                    if (hasRequiredItems(advancedRecipe, Minecraft.getInstance().player.getInventory())) {
                        craftable.add(holder);
                    }
                } else if (contents.canCraft(recipe, null)) {
                    craftable.add(holder);
                }
            }
        }
        // Cancelling skips the vanilla method so it does not overwrite the sets built above.
        ci.cancel();
    }

    /**
     * Each ingredient at index i is paired with the property at the same index; an empty property
     * string accepts any matching stack, otherwise ItemPropertyHelper.has must also pass. One item
     * is taken per ingredient. Example: two stick ingredients and a single stick in the inventory:
     * the first consumes it, the copy becomes empty, the second finds nothing and the method
     * returns false.
     */
    private boolean hasRequiredItems(ShapedAdvancedRecipe recipe, Inventory inventory) {
        var ingredients = recipe.pattern().ingredients();
        var properties = recipe.properties();

        // Work on copies so matched items are consumed without touching the real inventory
        List<ItemStack> invCopy = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            invCopy.add(inventory.getItem(i).copy());
        }
        for (int i = 0; i < ingredients.size(); i++) {
            Ingredient ing = ingredients.get(i);
            String prop = properties.get(i);
            boolean found = false;

            for (ItemStack stack : invCopy) {
                if (!stack.isEmpty() && ing.test(stack)) {
                    if (prop.isEmpty() || ItemPropertyHelper.has(stack, prop)) {
                        stack.shrink(1);
                        found = true;
                        break;
                    }
                }
            }
            if (!found) return false;
        }
        return true;
    }

    /**
     * Each CountedIngredient draws its count across as many matching stacks as needed; example: 3
     * required with stacks of 2 and 2 takes 2 then 1, leaving 1 in the second copy. Any shortfall
     * returns false before the fluid is checked.
     */
    private boolean hasRequiredFluidItems(FluidCraftingRecipe recipe, Inventory inventory) {
        List<ItemStack> inventoryCopy = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            inventoryCopy.add(inventory.getItem(i).copy());
        }

        for (CountedIngredient required : recipe.inputs()) {
            int remaining = required.count();

            Iterator<ItemStack> iter = inventoryCopy.iterator();
            while (iter.hasNext() && remaining > 0) {
                ItemStack stack = iter.next();
                if (stack.isEmpty()) continue;

                if (required.ingredient().test(stack)) {
                    int toTake = Math.min(stack.getCount(), remaining);
                    stack.shrink(toTake);
                    remaining -= toTake;
                }
            }

            if (remaining > 0) {
                return false;
            }
        }

        // The container is searched in the copy after ingredients were taken, using a
        // FluidIngredient built from the recipe's fluid type and amount; the first stack that
        // passes is enough.
        FluidIngredient fluidIng = new FluidIngredient(recipe.fluidType(), recipe.fluidAmount());
        boolean hasFluidContainer = false;

        for (ItemStack stack : inventoryCopy) {
            if (fluidIng.test(stack)) {
                hasFluidContainer = true;
                break;
            }
        }

        return hasFluidContainer;
    }
}
