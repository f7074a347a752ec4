// Stand-in for Minecraft's net.minecraft.core.BlockPos: plain, written from the mod's calls.
package net.minecraft.core;

public class BlockPos {
}
