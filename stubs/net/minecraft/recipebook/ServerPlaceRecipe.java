// Stand-in for Minecraft's net.minecraft.recipebook.ServerPlaceRecipe: plain, written from the mod's calls.
package net.minecraft.recipebook;

public class ServerPlaceRecipe {
}
