// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome: plain, written from the mod's calls.
package net.minecraft.world.level.biome;

public class Biome {
}
