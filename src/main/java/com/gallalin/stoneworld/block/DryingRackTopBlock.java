package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.DryingRackStorageEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Upper half of the drying rack, set by DryingRackBlock. One dryable item hangs here and dries in
 * the block entity; FACING turns the hanging item. It has no item of its own, so it drops nothing.
 */
public class DryingRackTopBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public DryingRackTopBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(1.0f)
                .noOcclusion()
                .noLootTable()
                .sound(SoundType.WOOD));
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    /**
     * A dryable item is hung up, taken down or swapped by the block entity; anything else passes
     * to the default interaction.
     */
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof DryingRackStorageEntity rack) {
            // The block entity decides the result, including whether the click is consumed.
            return rack.interact(level, player, hand);
        }
        // Without the storage entity, the click goes on to the default interaction.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * Losing the lower half breaks this half too.
     */
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Any block below other than the lower rack, not only air, removes this half.
        if (direction == Direction.DOWN && !neighborState.is(ModBlocks.DRYING_RACK.get())) {
            return Blocks.AIR.defaultBlockState();
        }
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * The hanging item falls to the ground whenever this half goes, however it is removed.
     */
    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // This is skipped when the block stays the same, as on a FACING change, so the item keeps
        // hanging.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof DryingRackStorageEntity rack) {
            rack.dropAllItems();
        }
        // The item is dropped before super.onRemove, which clears the block entity once the block
        // changes.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The same FACING values as the lower half, copied from it in its onPlace.
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This entity holds the one hanging item and its drying progress.
        return new DryingRackStorageEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Drying runs on the server only.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The ticker is typed for any block entity, so the rack is matched before ticking.
            if (be instanceof DryingRackStorageEntity rack) {
                rack.tick(lvl);
            }
        };
    }
}
