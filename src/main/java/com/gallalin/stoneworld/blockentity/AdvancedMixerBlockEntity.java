/*
 * A fluid mixer registered under the advanced mixer block entity type. It passes the glass vessel
 * material's properties to the mixer base and plays glass placing and hitting sounds when opened
 * and closed.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.fluid.VesselMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.state.BlockState;

public class AdvancedMixerBlockEntity extends FluidMixerBlockEntity {
    public AdvancedMixerBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState, ModBlockEntities.ADVANCED_FLUID_MIXER.get(), VesselMaterial.GLASS.getProperties());
    }


    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.GLASS_PLACE;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.GLASS_HIT;
    }
}
