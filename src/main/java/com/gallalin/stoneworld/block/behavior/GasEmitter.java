/*
 * Lets a block answer whether it emits a given gas at a position.
 */
package com.gallalin.stoneworld.block.behavior;

import com.gallalin.stoneworld.chem.Gas;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface GasEmitter
{
	boolean isEmitting(Level level, BlockPos pos, Gas gas);

}
