// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

// A recipe of the crafting grid.
public interface CraftingRecipe extends Recipe<CraftingInput> {
    @Override
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    CraftingBookCategory category();
}
