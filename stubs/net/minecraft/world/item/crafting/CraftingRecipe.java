// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingRecipe: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe {
}
