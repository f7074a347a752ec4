// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public class Ingredient {
}
