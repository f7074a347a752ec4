package com.gallalin.stoneworld.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;

import org.jetbrains.annotations.Nullable;

/**
 * Lower half of the two-block drying rack, the part the item places. It puts the
 * DryingRackTopBlock, which holds the drying item, above itself, and the two halves break
 * together.
 */
public class DryingRackBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public DryingRackBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(1.0f)
                .noOcclusion()
                .sound(SoundType.WOOD));
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * Returns null, refusing the placement, when the block above is not free for the top half.
     */
    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only air counts as free. Grass, snow layers or water above refuse the placement too.
        if (!context.getLevel().getBlockState(context.getClickedPos().above()).isAir()) {
            return null;
        }
        // The rack faces the placer, the same rule the furnace uses.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.onPlace(state, level, pos, oldState, isMoving);
        // Only a fresh placement adds the top, turned the same way; a state change of this block
        // does not.
        if (!level.isClientSide && !oldState.is(state.getBlock())) {
            BlockState top = ModBlocks.DRYING_RACK_TOP.get().defaultBlockState()
                    .setValue(DryingRackTopBlock.FACING, state.getValue(FACING));
            // UPDATE_ALL notifies neighbours and clients. The top's own updateShape then finds
            // this half below it and stays.
            level.setBlock(pos.above(), top, Block.UPDATE_ALL);
        }
    }

    /**
     * Losing the top half breaks this half too.
     */
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Any other block replacing the top, not only air, removes this half.
        if (direction == Direction.UP && !neighborState.is(ModBlocks.DRYING_RACK_TOP.get())) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING is the only property, and the top half copies it on placement.
        builder.add(FACING);
    }

    /**
     * The whole rack comes back as one item from this half.
     */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // This is the fixed single item, whatever broke it. The top half has no loot table, so the
        // rack never drops twice.
        return List.of(new ItemStack(this));
    }
}
