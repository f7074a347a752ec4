package com.gallalin.stoneworld.block.behavior;

import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.entity.SeatEntity;
import com.gallalin.stoneworld.util.DirectionHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public interface Seatable
{
	/**
	 * Makes the player sit on the block at the specified position.
	 * @param level
	 * @param pos
	 * @param plyr
	 * @param yOffset
	 * @param facing direction the seat is rotated to
	 * @return true if the entity could be spawned
	 */
	default boolean trySit(Level level, BlockPos pos, Player plyr, float yOffset, Direction facing)
	{
		// Seats are spawned only on the server; the client returns false and waits for the synced
		// entity.
		if(level.isClientSide) return false;
		
		// Any seat within half a block around this position counts as taken, so a second player
		// cannot stack a seat here.
		boolean seatExists = !level.getEntitiesOfClass(SeatEntity.class, new AABB(pos).inflate(0.5D)).isEmpty();
		if(seatExists) return false;
		
		EntityType<SeatEntity> entityType = ModEntities.SEAT.get();
		SeatEntity seat = entityType.create(level);
		if(seat == null) return false;
		
		// Initialize the seat entity
		
		DirectionHelper.rotateEntityInDirection(seat, facing);
		// Centres the seat in the block; yOffset raises or lowers it from mid height, e.g. -0.2
		// puts it at y + 0.3.
		seat.setPos(pos.getX() + 0.5, pos.getY() + (0.5 + yOffset), pos.getZ() + 0.5);
		// The seat must be in the level before the player can ride it.
		level.addFreshEntity(seat);
		plyr.startRiding(seat);
		
		return true;
	}
}
