// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingInput: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public class CraftingInput {
}
