/*
 * Exposes a recipe process's tick count, active recipe and status text; it counts as processing
 * only while a recipe is set and ticks are above zero.
 */
package com.gallalin.stoneworld.block.behavior;

import com.gallalin.stoneworld.recipe.ProcessingRecipe;

import net.minecraft.world.level.Level;

public interface VisualRecipeProcess
{
	int getProcessTicks();
	
	ProcessingRecipe getActiveRecipe();
	
	String getStatus(Level level);
	
	default boolean isProcessing()
	{
		return getActiveRecipe() != null && getProcessTicks() > 0;
	}
}
