// Stand-in for Minecraft's net.minecraft.world.level.chunk.LevelChunk: plain, written from the mod's calls.
package net.minecraft.world.level.chunk;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

// A 16x16 column of the level: a view onto the level's own maps.
public class LevelChunk {
    private final Level level;
    private final int chunkX;
    private final int chunkZ;

    public LevelChunk(Level level, int chunkX, int chunkZ) {
        this.level = level;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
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
