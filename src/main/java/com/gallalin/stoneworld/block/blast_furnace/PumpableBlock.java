/*
 * Gives blocks default checks for adjacent air pumps and for solid, hard neighbours. All three
 * checks walk the list from getAvailableDirections, so overriding that single method changes which
 * sides each one examines.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public interface PumpableBlock {
	default List<Direction> getAvailableDirections(BlockState state) {
		return Direction.Plane.HORIZONTAL.stream().toList();
	}

	default boolean isAvailableLocation(BlockState state, Direction dir) {
		return getAvailableDirections(state).contains(dir);
	}

	default int getConnectedPumps(Level level, BlockState state, BlockPos pos) {
		int pumps = 0;
		for (Direction dir : getAvailableDirections(state)) {
			BlockState neighbor = level.getBlockState(pos.relative(dir));
			// The pump must face the same way as the step leading to it; for example, a pump on
			// the east side counts only if its HORIZONTAL_FACING is east.
			if (neighbor.getBlock() instanceof AirPumpBlock && neighbor.getValue(BlockStateProperties.HORIZONTAL_FACING).equals(dir)) {
				pumps++;
			}
		}
		return pumps;
	}

	default int getBlockedSides(Level level, BlockState state, BlockPos pos) {
		int blocked = 0;
		for (Direction dir : getAvailableDirections(state)) {
			BlockPos neighborPos = pos.relative(dir);
			BlockState neighborState = level.getBlockState(neighborPos);
			// Tests the neighbour's face that touches this block, so a neighbour counts only if
			// that face is sturdy.
			boolean isSturdy = neighborState.isFaceSturdy(level, neighborPos, dir.getOpposite());

			// A side only counts as blocked by a block with a hardness of at least 1.5F
			float hardness = neighborState.getDestroySpeed(level, neighborPos);
			// Unbreakable blocks report a destroy speed of -1, so they fail this test even when
			// sturdy.
			boolean isMassive = hardness >= 1.5F;

			if (isSturdy && isMassive) {
				blocked++;
			}
		}
		return blocked;
	}
}
