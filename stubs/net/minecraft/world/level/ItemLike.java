// Stand-in for Minecraft's net.minecraft.world.level.ItemLike: plain, written from the mod's calls.
package net.minecraft.world.level;

public interface ItemLike {
}
