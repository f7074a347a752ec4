/*
 * A liquid block for the hotspring water fluid that reports emitting sulfur vapor and no other
 * gas.
 */
package com.gallalin.stoneworld.block.fluids;

import com.gallalin.stoneworld.block.behavior.GasEmitter;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.fluid.ModWorldFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FlowingFluid;

public class HotspringWaterBlock extends ModLiquidBlock implements GasEmitter {
    public HotspringWaterBlock() {
        super((FlowingFluid) ModWorldFluids.HOTSPRING_WATER.get());
    }

    @Override
    public boolean isEmitting(Level level, BlockPos pos, Gas gas) {
        // Position and level are ignored, so every block of this liquid emits the same.
        return gas.equals(Gas.SULFUR_VAPOR);
    }
}
