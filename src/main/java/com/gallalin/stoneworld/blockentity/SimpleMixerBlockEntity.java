/*
 * A fluid mixer made of clay. It registers under the simple fluid mixer type, takes the clay
 * vessel properties and plays decorated pot sounds when opened or closed. All mixing comes from
 * its parent class.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.fluid.VesselMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A simple clay Mixer for mixing Fluids. */
public class SimpleMixerBlockEntity extends FluidMixerBlockEntity {

	public SimpleMixerBlockEntity(BlockPos pos, BlockState state) {
		// Unlike the other vessel entities, this parent takes position and state before the block
		// entity type.
		super(pos, state, ModBlockEntities.SIMPLE_FLUID_MIXER.get(), VesselMaterial.CLAY.getProperties());
	}

	@Override
	public SoundEvent getOpeningSound() { return SoundEvents.DECORATED_POT_PLACE; }

	@Override
	public SoundEvent getClosingSound() { return SoundEvents.DECORATED_POT_HIT; }

}
