/*
 * Handles two time jobs. On the server, at the end of each overworld tick, it hands the level to
 * CandleHandler.overworldTick. addWorldTime moves sleep-advanceable block entities forward in a
 * cube around each position that SleepTracker reports. Cubes that overlap are walked once per
 * block position.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.block.behavior.SleepAdvanceable;
import com.gallalin.stoneworld.rules.SleepTracker;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class TimeHandler {
	
	@SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
		if(event.level.dimension() != Level.OVERWORLD)
        	return;
		
        // Client levels and the start phase are skipped, so the candle logic runs once per server
        // tick.
        if(event.level.isClientSide || event.phase != TickEvent.Phase.END)
			return;
        
        CandleHandler.overworldTick(event.level);
    }
	
	//Advance sleep-advanceable block entities around each sleep position
	public static void addWorldTime(ServerLevel level, int ticks, int radius){
		Set<BlockPos> alreadyTicked = new HashSet<BlockPos>(); //this filters overlapping radiuses
		
		for(BlockPos center : SleepTracker.getAllSleepPositions()){
			// Each center covers a cube with a side of 2 × radius + 1. A radius of 2 gives 5 × 5 ×
			// 5 = 125 positions.
			for(BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -radius, -radius), 
					 								  center.offset(radius, radius, radius))){
		    	// betweenClosed hands out a single mutable position that it reuses, so an
		    	// immutable copy is stored in the set.
		    	if(!alreadyTicked.add(pos.immutable()))
		    		continue;
		    	BlockEntity be = level.getBlockEntity(pos);
		    	if(be instanceof SleepAdvanceable){
		    		SleepAdvanceable sa = (SleepAdvanceable) be;
		    		// The block entity first gets the target game time, which is the current time
		    		// plus ticks, and is then given the number of ticks to catch up.
		    		sa.advanceGametime((int) (level.getGameTime() + ticks));
		    		sa.advanceTicks(level, ticks);
		    	}
			}
		}
	}
}
