// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public class RecipeManager {
}
