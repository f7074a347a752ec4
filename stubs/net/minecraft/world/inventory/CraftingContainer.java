// Stand-in for Minecraft's net.minecraft.world.inventory.CraftingContainer: plain, written from the mod's calls.
package net.minecraft.world.inventory;

public interface CraftingContainer {
}
