// Stand-in for Minecraft's net.minecraft.world.level.block.StairBlock: plain, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

// Straight stairs: a half slab plus a step on the FACING side, upside down when HALF is TOP.
public class StairBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

    protected final BlockState baseState;

    public StairBlock(BlockState baseState, BlockBehaviour.Properties properties) {
        super(properties);
        this.baseState = baseState;
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(HALF, Half.BOTTOM));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        double hitY = context.getClickLocation().y - context.getClickedPos().getY();
        Half half = face == Direction.DOWN || (face != Direction.UP && hitY > 0.5) ? Half.TOP : Half.BOTTOM;
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection()).setValue(HALF, half);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean top = state.getValue(HALF) == Half.TOP;
        VoxelShape slab = top ? Block.box(0, 8, 0, 16, 16, 16) : Block.box(0, 0, 0, 16, 8, 16);
        double y0 = top ? 0 : 8;
        VoxelShape step = switch (state.getValue(FACING)) {
            case SOUTH -> Block.box(0, y0, 8, 16, y0 + 8, 16);
            case WEST -> Block.box(0, y0, 0, 8, y0 + 8, 16);
            case EAST -> Block.box(8, y0, 0, 16, y0 + 8, 16);
            default -> Block.box(0, y0, 0, 16, y0 + 8, 8);
        };
        return Shapes.or(slab, step);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Only FACING and HALF are registered here. Minecraft's stairs also have SHAPE and
        // WATERLOGGED, so in this stub stairs never join into inner or outer corners and cannot
        // hold water.
        builder.add(FACING, HALF);
    }
}
