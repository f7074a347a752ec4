package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.util.DirectionHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * A hose set on top of an open processing vessel. FACING is the end the gas leaves by: a water
 * carbonator beside the hose, with FACING pointing at it, takes the gas of the vessel below.
 */
public class HoseBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public HoseBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_BROWN)
                .strength(0.5f)
                .noOcclusion()
                .sound(SoundType.WOOL));
        // This only sets the default. Placement always overrides FACING.
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * Only a vessel that takes a hose (open, with the hose feature) can hold one, so anywhere else
     * the placement is refused. The hose points where the player looks.
     */
    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The vessel must sit directly below the clicked position, where the hose will stand.
        BlockPos below = context.getClickedPos().below();
        if (!(context.getLevel().getBlockEntity(below) instanceof ItemAndFluidProcessingBlockEntity vessel)
                || !vessel.canAttachHose()) {
            // A null state makes the game refuse the placement and keep the item.
            return null;
        }
        // Unlike most blocks here this is not reversed. FACING points away from the player,
        // towards the block they face.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Drawn for NORTH: a pipe rising from the vessel and bending out to the north side.
        VoxelShape shape = Shapes.or(
                Block.box(6, 0, 6, 10, 10, 10),
                Block.box(6, 6, 0, 10, 10, 6)
        );
        // The shape is built for NORTH and turned to match FACING. For example, EAST moves the arm
        // to the east edge.
        return DirectionHelper.rotateShape(Direction.NORTH, state.getValue(FACING), shape);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }
}
