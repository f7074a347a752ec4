/*
 * Two-block machine whose TOP part holds the block entity, menu and ticker, while only the BASE
 * part reports water when waterlogged. Placement is refused when canPlaceMultiblock fails;
 * otherwise a BASE state facing the player is produced. A click on either part is redirected to
 * the top, where emptying the stored fluid, a FluidHandler interaction and opening the menu are
 * tried in that order. Losing the block underneath turns a part into air through updateShape.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.multiblock.BaseWithTopBlock;
import com.gallalin.stoneworld.blockentity.ItemAndFluidStoringBlockEntity;
import com.gallalin.stoneworld.blockentity.WaterCarbonatorEntity;
import com.gallalin.stoneworld.events.FluidHandler;
import com.gallalin.stoneworld.util.DirectionHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class WaterCarbonator extends BaseWithTopBlock implements EntityBlock {
    /**
     * Front of the machine; placement sets it opposite the player's horizontal facing so the front
     * points at the player.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
	/**
	 * Only the BASE part turns this into actual water in getFluidState.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;

    public WaterCarbonator() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).sound(SoundType.WOOD).strength(1f).noOcclusion());
        // Default state is the BASE part facing north and dry.
        this.registerDefaultState(this.stateDefinition.any().setValue(PART, Part.BASE).setValue(FACING, Direction.NORTH).setValue(WATERLOGGED, false));
    }

	@Override
	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
		// The block entity sits in the TOP part, so a click on the BASE works on the part above.
		BlockPos topPos = state.getValue(PART) == Part.BASE ? pos.above() : pos;
		// Each step returns as soon as it acts, so sneaking with an empty hand empties the tank
		// instead of opening the menu.
		if (tryFlush(level, topPos, player, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
		if (tryFluidInteraction(level, topPos, stack)) return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
		tryOpenMenu(level, topPos, player);
		// SUCCESS is returned on both sides, including when no menu was opened.
		return ItemInteractionResult.SUCCESS;
	}
    protected void tryOpenMenu(Level level, BlockPos pos, Player player) {
        // Opens only on the server for a ServerPlayer; the block entity serves as the menu
        // provider, and the top position is passed along when opening.
        if (level.getBlockEntity(pos) instanceof WaterCarbonatorEntity waterCarbonatorEntity) {
            if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer)
                serverPlayer.openMenu(new SimpleMenuProvider(waterCarbonatorEntity, Component.literal("Water Carbonator")), pos);
        }
    }
	/*
	  FLUID
	 */
	private boolean tryFluidInteraction(Level level, BlockPos pos, ItemStack stack) {
		// Acts only on the server; on the client it reports false and the click falls through to
		// tryOpenMenu, which does nothing there.
		return !level.isClientSide && FluidHandler.canFluidInteract(level, pos, stack);
	}
	private boolean tryFlush(Level level, BlockPos pos, Player player, ItemStack stack) {
		// Needs sneaking with an empty hand; a tank holding nothing returns false so the fluid
		// interaction or menu handles the click instead.
		if (!level.isClientSide && player.isShiftKeyDown() && stack.isEmpty()) {
			if (level.getBlockEntity(pos) instanceof ItemAndFluidStoringBlockEntity potBlockEntity) {
				if (potBlockEntity.getFluidStorage(null).getAmount() > 0) {
					SoundHelper.playBufferedSound(SoundEvents.BUCKET_EMPTY);
					potBlockEntity.flush(null);
					potBlockEntity.onFluidChange(null);
					return true;
				}
			}
		}
		return false;
	}

	/*
	  PLACING
	 */
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		BlockPos basePos = context.getClickedPos();
		Level level = context.getLevel();

		// Returning null cancels the placement when the multiblock cannot fit.
		if (!canPlaceMultiblock(level, basePos))
			return null;

		Direction facing = context.getHorizontalDirection().getOpposite();
		// Only a water source counts; flowing water has a different fluid type and leaves
		// WATERLOGGED false.
		boolean isWater = context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER;

		return defaultBlockState()
				.setValue(PART, Part.BASE)
				.setValue(FACING, facing)
				.setValue(WATERLOGGED, isWater);
	}
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// PART is registered by the superclass; FACING and WATERLOGGED are added on top of it.
		super.createBlockStateDefinition(builder);
		builder.add(FACING);
		builder.add(WATERLOGGED);
	}

	/*
	  WORKING
	 */
	public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// Only the TOP part has a block entity, so the BASE gets no ticker; the instanceof check
		// also ignores any other entity type.
		if (state.getValue(PART) != Part.TOP) return null;
		return (lvl, p, blockState, be) -> {
			if (be instanceof WaterCarbonatorEntity waterCarbonatorEntity)
				waterCarbonatorEntity.tick(lvl, p, blockState);
		};
	}

	/*
	  SURVIVAL
	 */
	public BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos currentPos, BlockPos neighborPos) {
		// Only a change below is checked, so a part whose support vanishes becomes air; other
		// directions go to the superclass.
		if (direction == Direction.DOWN && !canSurvive(state, level, currentPos))
			return Blocks.AIR.defaultBlockState();
		if (state.getValue(WATERLOGGED))
			level.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
		return super.updateShape(state, direction, neighborState, level, currentPos, neighborPos);
	}
	public FluidState getFluidState(BlockState state) {
		// A waterlogged TOP part falls through to the superclass and does not report water here.
		if (state.getValue(PART) == Part.BASE) {
			if (state.getValue(WATERLOGGED))
				return Fluids.WATER.getSource(false);
		}
		return super.getFluidState(state);
	}

	@Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
    	Part part = state.getValue(PART);
    	// Only the TOP part gets a WaterCarbonatorEntity, matching the redirect of clicks and the
    	// ticker.
    	return part == Part.TOP ? new WaterCarbonatorEntity(pos, state) : null;
    }
    public boolean standingWithSideTo(BlockPos ownPos, BlockState ownState, BlockPos neighborPos) {
		Direction ownFacing = ownState.getValue(FACING);
		BlockPos leftPos = ownPos.relative(DirectionHelper.getLeftOf(ownFacing));
		BlockPos rightPos = ownPos.relative(DirectionHelper.getRightOf(ownFacing));
		// True only when neighborPos equals one of the two cells DirectionHelper gives as left and
		// right of FACING; a diagonal or vertically offset neighbour never matches.
		return leftPos.equals(neighborPos) || rightPos.equals(neighborPos);
	}
}
