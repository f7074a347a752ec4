// Stand-in for Minecraft's net.minecraft.world.item.Rarity: plain, written from the mod's calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
