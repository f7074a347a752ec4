/*
 * Records when and where each player went to sleep. Two static maps keyed by UUID stay in step:
 * storeSleep writes both, reset removes both and clear empties both. isSleeping depends only on
 * the day-time map.
 */
package com.gallalin.stoneworld.rules;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class SleepTracker {
	private static final Map<UUID, Long> dayTimes = new HashMap<>();
	private static final Map<UUID, BlockPos> sleepPositions = new HashMap<>();
	
	public static void storeSleep(Player player, long dayTime, BlockPos bedPos){
		UUID id = player.getUUID();
		dayTimes.put(id, dayTime);
		sleepPositions.put(id, bedPos);
	}
	
	public static long elapsedDayTime(Player player, long currentDayTime){
		UUID id = player.getUUID();
		long start = dayTimes.getOrDefault(id, currentDayTime);
		// Adding 24000 before the modulo keeps the result positive across midnight. For example, a
		// start of 23000 and a current time of 1000 give (1000 - 23000 + 24000) % 24000 = 2000. A
		// player with no record gets 0.
		long elapsed = (currentDayTime - start + 24000L) % 24000L;
		return elapsed;
	}
	
	public static BlockPos getSleepPosition(Player player){
		// For an untracked player, this falls back to the block the player currently stands in.
		return sleepPositions.getOrDefault(player.getUUID(), player.blockPosition());
	}
	
	public static Collection<BlockPos> getAllSleepPositions(){
		// This is a live view of the map, so later stores and resets show through it.
		return sleepPositions.values();
	}
	
	public static void reset(Player player){
		UUID id = player.getUUID();
		dayTimes.remove(id);
		sleepPositions.remove(id);
	}
	
	public static boolean isSleeping(Player player){
		return dayTimes.containsKey(player.getUUID());
	}
	
	public static void clear(){
		dayTimes.clear();
		sleepPositions.clear();
	}
}
