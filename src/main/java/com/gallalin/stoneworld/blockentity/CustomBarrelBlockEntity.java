/*
 * An item-and-fluid processing barrel driven by the BARREL processing unit. It passes 8000 and an
 * empty list to the base and plays the vanilla barrel open and close sounds.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.processing.ProcessingUnit;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.state.BlockState;

public class CustomBarrelBlockEntity extends ItemAndFluidProcessingBlockEntity {
    public CustomBarrelBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CUSTOM_BARREL.get(), pos, blockState, "Barrel", 9, false, 8000, false,
                List.of(), ProcessingUnit.BARREL);
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.BARREL_OPEN;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.BARREL_CLOSE;
    }
}
