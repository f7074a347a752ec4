/*
 * Describes a block entity that cooks items in numbered slots, with a current and a maximum
 * progress value for each slot held in two arrays the implementer supplies. The default methods
 * read and write those arrays in place, so progress is kept only if they return the implementer's
 * own storage. A slot number outside the arrays throws on access.
 */
package com.gallalin.stoneworld.block.behavior;

import net.minecraft.world.item.ItemStack;

public interface CookerBlockEntity
{
	public int getCookSlotCount();
	public int[] getCookProgressArray();
	public int[] getMaxCookProgressArray();
	
	default ItemStack getCookingStack(int slotNumber)
	{
		return getStackInSlot(slotNumber);
	}
	
	default void handleCookedStack(int slotNumber, ItemStack stack)
	{
		setStackInSlot(slotNumber, stack);
	}
	
	ItemStack getStackInSlot(int slotNumber);
	void setStackInSlot(int slotNumber, ItemStack stack);
	
	default int getCookProgress(int slotNumber)
	{
		return getCookProgressArray()[slotNumber];
	}
	
	default int getMaxProgress(int slotNumber)
	{
		return getMaxCookProgressArray()[slotNumber];
	}
	
	default void setMaxCookProgress(int slotNumber, int cookProgress)
	{
		getMaxCookProgressArray()[slotNumber] = cookProgress;
	}
	
	default void incrementCookProgress(int slotNumber)
	{
		getCookProgressArray()[slotNumber]++;
	}
	
	/**
	 * Clears the current progress and also the maximum, so the slot has no target until a new
	 * maximum is set.
	 */
	default void resetCookProgress(int slotNumber)
	{
		getCookProgressArray()[slotNumber] = 0;
		setMaxCookProgress(slotNumber, 0);
	}
	
	ItemStack pullStackInSlot(int slotNumber);
	
}
