// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk: plain, written from the mod's calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// A 16x16 column of the level: a view onto the level's own maps; it keeps its own biomes.
public class LevelChunk {
    private final Level level;
    private final int chunkX;
    private final int chunkZ;
    private final Holder<Biome> generatedBiome;
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();

    public LevelChunk(Level level, int chunkX, int chunkZ, Holder<Biome> generatedBiome) {
        this.level = level;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        this.generatedBiome = generatedBiome;
    }

    // The biome of a 4x4x4 cell, by the cell's (quart) coordinates.
    public Holder<Biome> getNoiseBiome(int quartX, int quartY, int quartZ) {
        // Minecraft wraps x and z into the chunk and clamps y. Here a cell outside the chunk, or
        // never filled, gives generatedBiome.
        return biomes.getOrDefault(new BlockPos(quartX, quartY, quartZ), generatedBiome);
    }

    // Every cell of the chunk gets the biome the resolver gives for it.
    public void fillBiomesFromNoise(BiomeResolver resolver, Climate.Sampler sampler) {
        for (int x = chunkX << 2; x < (chunkX + 1) << 2; x++) {
            for (int y = level.getMinBuildHeight() >> 2; y < level.getMaxBuildHeight() >> 2; y++) {
                for (int z = chunkZ << 2; z < (chunkZ + 1) << 2; z++) {
                    biomes.put(new BlockPos(x, y, z), resolver.getNoiseBiome(x, y, z, sampler));
                }
            }
        }
    }

    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    // Sets the state without neighbour or shape updates; returns the old state, or null if unchanged.
    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean movedByPiston) {
        BlockState old = level.getBlockState(pos);
        return level.setBlock(pos, state, Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE) ? old : null;
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        level.setBlockEntity(blockEntity);
    }
}
