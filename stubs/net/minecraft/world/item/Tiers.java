// Stand-in for Minecraft's net.minecraft.world.item.Tiers: plain, written from the mod's calls.
package net.minecraft.world.item;

public enum Tiers {
}
