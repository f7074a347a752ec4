package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.util.DirectionHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The custom torch hung on a wall. FACING is vanilla's wall torch property, because
 * CustomTorchItem sets WallTorchBlock.FACING on this block's state; it points away from the wall.
 */
public class CustomWallTorchBlock extends CustomTorchBlock {
    /**
     * This is the same property object as vanilla's, so a state set through WallTorchBlock.FACING
     * is valid on this block.
     */
    public static final DirectionProperty FACING = WallTorchBlock.FACING;

    public CustomWallTorchBlock() {
        super();
        // The default state is set again because the parent's default does not pin FACING.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(LIT, false)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Drawn for NORTH, leaning out from the south wall of the block.
        return DirectionHelper.rotateShape(Direction.NORTH, state.getValue(FACING), Block.box(5.5, 3, 11, 10.5, 13, 16));
    }

    /**
     * Needs the wall behind it to be solid on the face the torch hangs from.
     */
    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.getValue(FACING);
        // The wall sits opposite FACING, and its face toward the torch must be sturdy. For FACING
        // east, the block to the west needs a sturdy east face.
        BlockPos wall = pos.relative(facing.getOpposite());
        return level.getBlockState(wall).isFaceSturdy(level, wall, facing);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds LIT. FACING is added on top of it.
        super.createBlockStateDefinition(builder);
        builder.add(FACING);
    }
}
