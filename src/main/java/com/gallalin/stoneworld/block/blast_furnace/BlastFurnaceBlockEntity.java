package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.ChimneyEntity;
import com.gallalin.stoneworld.blockentity.ModBlockEntities;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.util.FuelHelper;
import com.gallalin.stoneworld.util.ModTags;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlastFurnaceBlockEntity extends SmelterBlockEntity
{
	public BlastFurnaceBlockEntity(BlockPos pos, BlockState blockState)
	{
		// Reaches the smelter as 1400, then 1 and 1.
		super(ModBlockEntities.BLAST_FURNACE.get(), "Blast Furnace", pos, blockState, 1400, 1, 1);
	}
	
	@Override
	protected void burnFuel(Level level)
	{
		if(!hasFullChimney()) // generate smoke particles unless a chimney is full
		{
			ParticleHelper.spawnSmokeParticles(level, worldPosition.above(countChimneysAbove()), 1.3, false);
		}
		// Fuel burns one tick more than the speed, so burning continues even at speed 0.
		currentBurnTime -= getSpeed() + 1;
	}
	
	@Override
	protected void generateAsh(ItemStack fuelSource)
	{
		super.generateAsh(fuelSource);
		
		int chimneyCount = countChimneysAbove();
		// Only tar sources make tar, and only when at least one chimney is present to hold it.
		if(fuelSource.is(ModTags.Items.TAR_SOURCES) && chimneyCount > 0)
		{
			generateTar(FuelHelper.getBurnTime(fuelSource), chimneyCount);
		}
	}
	
	private void generateTar(int burntime, int chimneyCount)
	{
		// A fuel of 1600 burn time gives 25 tar; with 3 chimneys each gets 8, and the integer
		// remainder is lost.
		int tarAmount = burntime / 64;
		int amountPerChimney = tarAmount / chimneyCount;
		
		for(int i = 1; i <= chimneyCount; i++)
		{
			BlockPos pos = worldPosition.above(i);
			BlockEntity entity = level.getBlockEntity(pos);
			if(entity instanceof ChimneyEntity chimney)
			{
				ModFluidStack tar = new ModFluidStack(ModFluids.COAL_TAR.get(), amountPerChimney);
				chimney.getFluidStorage(null).fill(tar);
				// Filling the storage alone does not trigger the change handler, so it is called
				// directly.
				chimney.onFluidChange(null); // invoke fluid change handler
			}
		}
	}
	
	@Override
	public String getStatus()
	{
		if(hasFullChimney())
		{
			return "chimney_full";
		}
		
		return super.getStatus();
	}
	
	private boolean hasFullChimney()
	{
		// Only chimneys stacked directly on the furnace are checked; a gap ends the stack.
		for(int i = 1; i <= countChimneysAbove(); i++)
		{
			BlockPos pos = worldPosition.above(i);
			BlockState state = level.getBlockState(pos);
			if(state.getBlock() instanceof BlastFurnaceChimneyBlock)
			{
				if(state.getValue(BlastFurnaceChimneyBlock.FILLED))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the number of chimney blocks stacked directly above this blast furnace
	 */
	private int countChimneysAbove()
	{
		int count = 0;
		BlockPos checkPos = worldPosition.above();
		
		// Count all chimney blocks immediately above the furnace
		while(level != null && level.getBlockState(checkPos).is(ModBlocks.BLAST_FURNACE_CHIMNEY.get()))
		{
			count++;
			checkPos = checkPos.above();
		}
		
		return count;
	}
	
	@Override
	public int getMaxHeat()
	{
		/*
		 The first chimney section does not count towards max heat.
		 Max heat is buffed by chimneys up to 600, as long as no chimney is full.
		 */
		int chimneyCount = Math.min(countChimneysAbove() - 1, 3);
		// Four chimneys give min(3,3) × 200 = 600 extra heat; any full chimney removes the whole
		// bonus.
		int chimneyBonus = chimneyCount * (hasFullChimney() ? 0 : 200);
		return getHeat().getBaseMaxHeat() + chimneyBonus;
	}
	
	@Override
	public int getHeatingRate(Level level)
	{
		int heatingRate = super.getHeatingRate(level);
		// Chimneys add to the heating rate, twice as much when one is full
		heatingRate += hasFullChimney() ? (countChimneysAbove() * 2) : countChimneysAbove();
		// Heating never drops below 1, even if the base rate is negative.
		return Math.max(heatingRate, 1);
	}
	
	@Override
	public int getCoolingRate(Level level)
	{
		int coolingRate = super.getCoolingRate(level);
		// Chimneys cool twice as fast while the furnace is not heated.
		coolingRate += isHeated() ? countChimneysAbove() : (countChimneysAbove() * 2);
		return Math.max(coolingRate, 1);
	}
}
