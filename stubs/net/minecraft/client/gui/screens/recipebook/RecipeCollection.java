// Stand-in for Minecraft's net.minecraft.client.gui.screens.recipebook.RecipeCollection: plain, written from the mod's calls.
package net.minecraft.client.gui.screens.recipebook;

public class RecipeCollection {
}
