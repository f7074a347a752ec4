// Stand-in for Minecraft's net.minecraft.world.level.biome.BiomeResolver: plain, written from the mod's calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

// Gives the biome of a 4x4x4 cell, by the cell's (quart) coordinates.
@FunctionalInterface
public interface BiomeResolver {
    Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}
