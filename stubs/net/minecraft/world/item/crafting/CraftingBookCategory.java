// Stand-in for Minecraft's net.minecraft.world.item.crafting.CraftingBookCategory: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING,
    REDSTONE,
    EQUIPMENT,
    MISC
}
