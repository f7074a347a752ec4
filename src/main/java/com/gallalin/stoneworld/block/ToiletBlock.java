/*
 * A wooden seat block backed by a fluid-storing block entity. A use with an item first tries a
 * server-side flush (sneaking, empty hand), then a fluid exchange through FluidHandler, then
 * seating through Seatable, and the first step that succeeds ends the interaction. Placement turns
 * the block toward the player, and breaking it always yields one of itself.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.behavior.Seatable;
import com.gallalin.stoneworld.blockentity.FluidStoringBlockEntity;
import com.gallalin.stoneworld.blockentity.ToiletBlockEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.util.DirectionHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ToiletBlock extends Block implements EntityBlock, Seatable {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * Both properties get values in the default state and must also be added in
     * createBlockStateDefinition, because setValue throws for a property the state definition
     * lacks.
     */
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");

    public ToiletBlock() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(0.7F).noOcclusion().sound(SoundType.WOOD));
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH).setValue(FILLED, false));
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Order matters: the flush check runs first, so a sneaking, empty-handed player at a
        // toilet holding fluid flushes it instead of sitting. On the client both fluid checks
        // return false, so the client always reaches trySit.
        if (tryFlush(level, pos, player, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        if (tryFluidInteraction(level, pos, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        // The 0.25F value and the block's facing are passed to Seatable's trySit; any use that no
        // step handles falls through to the default block interaction.
        if (trySit(level, pos, player, 0.25F, state.getValue(FACING))) return ItemInteractionResult.SUCCESS;
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
        return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
    }

    private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
        if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty() && level.getBlockEntity(pos) instanceof FluidStoringBlockEntity toilet) {
            // Only a store with a positive amount is flushed; with zero fluid this returns false
            // and the use goes on to fluid exchange and sitting. onFluidChange is called after
            // flush, in that order.
            if(toilet.getFluidStorage(null).getAmount() > 0) {
                SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
                toilet.flush(null);
                toilet.onFluidChange(null);
                return true;
            }
        }
        return false;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // box works in pixels, so this is a full-width footprint twelve pixels (three quarters of
        // a block) high, modelled facing north and then rotated to FACING.
        VoxelShape basicShape = box(0,0,0,16,12,16);

        return DirectionHelper.rotateShape(Direction.NORTH, state.getValue(FACING), basicShape);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The block faces back toward the player who places it: a player looking north gets FACING
        // south.
        Direction dir = context.getHorizontalDirection().getOpposite();
        return defaultBlockState().setValue(FACING, dir).setValue(FILLED, false);
    }


    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
        builder.add(FILLED);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ToiletBlockEntity(pos, state);
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The drop is fixed to one item of this block, whatever the loot parameters hold.
        return List.of(new ItemStack(this));
    }


}
