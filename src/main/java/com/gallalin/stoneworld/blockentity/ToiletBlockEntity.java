/*
 * A clay fluid vessel that keeps its block's FILLED property in step with whether its fluid
 * storage holds anything. On the server, each setChanged call pushes the fill state into the block
 * state. On the client, incoming data packets ask for a re-render. It ignores gametime and tick
 * advances, so its contents are never processed over time.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.ToiletBlock;
import com.gallalin.stoneworld.fluid.VesselMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ToiletBlockEntity extends FluidStoringBlockEntity {
	
	public ToiletBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.TOILET.get(), pos, state, 1000, false, VesselMaterial.CLAY.getProperties());
	}

	@Override
	public SoundEvent getOpeningSound() { return SoundEvents.DECORATED_POT_INSERT; }

	@Override
	public SoundEvent getClosingSound() { return SoundEvents.DECORATED_POT_PLACE; }

	// --- -- - =+= - -- --- //

	@Override
	public void setChanged() {
		super.setChanged();
		// This runs after the parent's setChanged, so each storage change reported through
		// setChanged also refreshes the FILLED property.
		updateVisualLevel();
	}

	/** Update the fluid level on the visual state to match the block entity. */
	public void updateVisualLevel() {
		// Block state is written only on the server. A null level, as before the entity joins a
		// world, is skipped.
		if (level == null || level.isClientSide) return;

		BlockState currentState = level.getBlockState(worldPosition);
		// The vessel counts as filled when any fluid at all is present, whatever the amount.
		Boolean filled = !getFluidStorage(null).isEmpty();

		// getValue throws if the block lacks FILLED, so the block type is checked first.
		if (currentState.getBlock() instanceof ToiletBlock) {
			boolean wasFilled = currentState.getValue(ToiletBlock.FILLED);

			// The block state is rewritten only when the flag flips. Otherwise a block update is
			// still sent, so clients redraw changed contents, such as one fluid replaced by
			// another.
			if (wasFilled != filled)
				level.setBlock(worldPosition, currentState.setValue(ToiletBlock.FILLED, filled), Block.UPDATE_ALL);
			else level.sendBlockUpdated(worldPosition, currentState, currentState, Block.UPDATE_ALL);
		}
	}

	/** Get the color of the fluid in the toilet.
	 * @return The color of the fluid in the toilet. */
	public int getContentColor() {
		// Empty storage falls back to a fixed ARGB colour instead of a fluid colour.
		if (!getFluidStorage(null).isEmpty())
			return getFluidStorage(null).getFluidStack().getColor();
		else return 0xFFDFFFD5;
	}

	// --- -- - =+= - -- --- //
	
	@Override
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
		super.onDataPacket(connection, pkt, lookupProvider);
		updateVisualLevel();
		// On the client, updateVisualLevel returns at once because isClientSide is true. This
		// explicit update is what asks for a redraw with the new contents.
		level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
	}

	@Override // toilets do not operate on gametime or ticks
	public void advanceGametime(int gametime) { }
	@Override // toilets do not operate on gametime or ticks
	public void advanceTicks(Level level, int ticks) { }
}
