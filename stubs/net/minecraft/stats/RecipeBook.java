// Stand-in for Minecraft's net.minecraft.stats.RecipeBook: plain, written from the mod's calls.
package net.minecraft.stats;

public class RecipeBook {
}
