/*
 * Lets a block skip ahead by a given number of ticks.
 */
package com.gallalin.stoneworld.block.behavior;

import net.minecraft.world.level.Level;

public interface SleepAdvanceable
{
	void advanceGametime(int ticks);
	
	void advanceTicks(Level level, int ticks);
	
}
