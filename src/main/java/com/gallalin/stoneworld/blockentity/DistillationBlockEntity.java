/*
 * Base for distillers, which are item-and-fluid processors on the DISTILLER unit, with tank
 * properties taken from the vessel material. Each subclass decides which neighbouring fluid store
 * receives output. canOutput asks that store's tank whether it accepts a given fluid, and
 * getStatus reports a blocked output when no such store exists.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.behavior.VisualRecipeProcess;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.processing.ProcessingUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class DistillationBlockEntity extends ItemAndFluidProcessingBlockEntity implements MenuProvider, VisualRecipeProcess {

    public DistillationBlockEntity(BlockEntityType<?> enitiy, BlockPos pos, BlockState state, String name, int inventorySlots, int fluidCapacity, VesselMaterial material) {
        super(enitiy, pos, state, name, inventorySlots, false, fluidCapacity, false, material.getProperties(), ProcessingUnit.DISTILLER);
    }

    public abstract FluidStoring getOutputEntity();

    /**
     * Returns false when there is no output store, so processing cannot push fluid anywhere.
     */
    public boolean canOutput(ModFluidStack output) {
        FluidStoring outputTank = getOutputEntity();
        if (outputTank != null)
            return outputTank.getFluidStorage(null).canAccept(output);
        return false;
    }


    @Override
    public String getStatus(Level level) {
        // A missing output store takes priority over every status the parent class would report.
        if (getOutputEntity() == null)
            return "blockedoutput";
        return super.getStatus(level);
    }

}
