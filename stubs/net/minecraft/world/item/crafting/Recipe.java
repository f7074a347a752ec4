// Stand-in for Minecraft's net.minecraft.world.item.crafting.Recipe: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    boolean canCraftInDimensions(int width, int height);

    ItemStack getResultItem(HolderLookup.Provider registries);

    // What stays in each slot after crafting: nothing by default.
    default NonNullList<ItemStack> getRemainingItems(T input) {
        // Keeps no remainders; Minecraft's default leaves e.g. empty buckets.
        return NonNullList.withSize(input.size(), ItemStack.EMPTY);
    }

    default NonNullList<Ingredient> getIngredients() {
        return NonNullList.create();
    }

    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
