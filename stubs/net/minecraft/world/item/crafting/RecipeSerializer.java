// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeSerializer: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
