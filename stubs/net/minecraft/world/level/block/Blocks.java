// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: plain, written from the mod's calls.
package net.minecraft.world.level.block;

public class Blocks {
}
