// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeInput: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

// The stacks a recipe is matched against.
public interface RecipeInput {
    ItemStack getItem(int index);

    int size();
}
