// Stand-in for Minecraft's net.minecraft.client.gui.screens.recipebook.RecipeCollection: plain, written from the mod's calls.
package net.minecraft.client.gui.screens.recipebook;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.stats.RecipeBook;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

// One recipe-book button's recipes; canCraft sorts them into those that fit the grid and those craftable now.
public class RecipeCollection {
    private final List<RecipeHolder<?>> recipes;
    private final Set<RecipeHolder<?>> craftable = new HashSet<>();
    private final Set<RecipeHolder<?>> fitsDimensions = new HashSet<>();

    public RecipeCollection(List<RecipeHolder<?>> recipes) {
        this.recipes = recipes;
    }

    public void canCraft(StackedContents contents, int width, int height, RecipeBook recipeBook) {
        craftable.clear();
        fitsDimensions.clear();
        for (RecipeHolder<?> holder : recipes) {
            Recipe<?> recipe = holder.value();
            if (recipe.canCraftInDimensions(width, height) && recipeBook.contains(holder)) {
                fitsDimensions.add(holder);
                if (contents.canCraft(recipe, null)) {
                    craftable.add(holder);
                }
            }
        }
    }

    public boolean isCraftable(RecipeHolder<?> holder) {
        return craftable.contains(holder);
    }
}
