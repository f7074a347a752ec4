package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.TorchBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Standing torch that burns down. CustomTorchItem places it lit or unlit and hands its burn time
 * to the TorchBlockEntity, which puts the torch out and leaves ash when the time is up. An unlit
 * torch is lit again through the ignition of IgnitableBlock.
 */
public class CustomTorchBlock extends IgnitableBlock {

    public CustomTorchBlock() {
        // A lit torch warms only as much as a lit candle (1), which alone never makes a spot warm.
        super(1, BlockBehaviour.Properties.of()
                .noCollission()
                .instabreak()
                .sound(SoundType.WOOD)
                .lightLevel(state -> state.getValue(LIT) ? 14 : 0));
        // The torch starts unlit, with light 0. A lit torch gives 14.
        this.registerDefaultState(this.defaultBlockState().setValue(LIT, false));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A 4 by 4 pixel column, 10 pixels tall, standing in the centre.
        return Block.box(6, 0, 6, 10, 10, 10);
    }

    /**
     * Needs a block below with a solid top.
     */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        // Only the top face of the block below counts. A non-sturdy top, such as a slab's
        // underside half, does not hold it.
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
    }

    /**
     * The torch is gone as soon as its support is, on any neighbour update.
     */
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // This runs for a change on any side. canSurvive dispatches to the subclass, so the wall
        // torch tests its wall here instead of the floor.
        if (!canSurvive(state, level, pos)) {
            // Replacing the torch with air removes it, and the block entity and its burn time go
            // with it.
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new TorchBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Burning down happens on the server only.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The ticker is typed for any block entity, so the torch is matched before ticking.
            if (be instanceof TorchBlockEntity torch) {
                torch.tick(lvl);
            }
        };
    }
}
