// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeType: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
}
