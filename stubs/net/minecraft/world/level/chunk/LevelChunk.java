// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk: plain, written from the mod's calls.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
