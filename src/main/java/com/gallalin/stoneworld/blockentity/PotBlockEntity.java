package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.PotBlock;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.processing.ProcessingUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Pots can store a mixture of Fluids and Items. */
public class PotBlockEntity extends ItemAndFluidProcessingBlockEntity {

	/** What material the pot is made out of. */
	private final VesselMaterial material;

	public PotBlockEntity(BlockPos pos, BlockState state, VesselMaterial material) {
		super(ModBlockEntities.POT_BLOCK.get(), pos, state, "Pot", 9, true, 4000, false, material.getProperties(), ProcessingUnit.POT);
		this.material = material;
	}

	/** Query if the pot is in a sealed state.
	 * @return Whether or not the pot is sealed. */
	private boolean isSealed() {
		// Reads SEALED from the live block state, so level must be set; the entity keeps no sealed
		// flag of its own.
		return level.getBlockState(worldPosition).getValue(PotBlock.SEALED);
	}

	/**
	 * A sealed pot reports closed even when the parent would report it open; both conditions must
	 * hold.
	 */
	@Override
	public boolean isOpen() { return !isSealed() && super.isOpen(); }

	@Override
	public SoundEvent getOpeningSound() { return SoundEvents.DECORATED_POT_INSERT; }

	@Override
	public SoundEvent getClosingSound() { return SoundEvents.DECORATED_POT_PLACE; }

}
