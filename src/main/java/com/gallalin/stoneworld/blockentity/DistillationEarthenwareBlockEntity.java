/*
 * Clay distiller with 9 inventory slots and a fluid capacity of 4000. It sends output to the fluid
 * store on the right of the block's facing, and falls back to the store one block below that spot.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.util.DirectionHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class DistillationEarthenwareBlockEntity extends DistillationBlockEntity {

    public DistillationEarthenwareBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.DISTILLATION_EARTHENWARE.get(), pos, blockState, "Distillation Earthenware", 9, 4000, VesselMaterial.CLAY);
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.DECORATED_POT_INSERT;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.DECORATED_POT_PLACE;
    }

    @Override
    public FluidStoring getOutputEntity() {
        // The block state must have the HORIZONTAL_FACING property, or getValue fails.
        Direction facing = getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
        Direction outputDirection = DirectionHelper.getRightOf(facing);
        BlockPos outputPos = getBlockPos().relative(outputDirection);
        BlockEntity blockEntity = level.getBlockEntity(outputPos);

        if (blockEntity instanceof FluidStoring fluidStoring) {
            // A store next to the block is used only if it allows rain collection, otherwise the
            // lower position is checked.
            if (fluidStoring.canRainCollect())
                return fluidStoring;
        }

        // This is the fallback: the block below the right-hand neighbour, under the same
        // canRainCollect rule.
        blockEntity = level.getBlockEntity(outputPos.below());
        if (blockEntity instanceof FluidStoring fluidStoring) {
            if (fluidStoring.canRainCollect())
                return fluidStoring;
        }

        return null;
    }
}
