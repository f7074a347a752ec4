/*
 * Fills fluid storages from the environment. collectRain adds 10 units of water to the given
 * storage while rain falls above an open-sky block. collectGuano adds 10 units of nitric acid to a
 * fluid-storing block entity two blocks below pos. Each fill is followed by onFluidChange on the
 * owner.
 */
package com.gallalin.stoneworld.processing;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class CollectingManager {
    public static boolean collectRain(Level level, BlockPos pos, FluidStorage fluidStorage, FluidStoring entity) {
        if(!level.isRainingAt(pos.above())) return false;
        ModFluidStack rain = new ModFluidStack(ModFluids.WATER.get(), 10);
        if(!fluidStorage.canAccept(rain)) return false;
        if(!level.canSeeSky(pos.above())) return false;
        // Water is only added when game time is a multiple of SEC*5, so the fill happens on a
        // spaced interval rather than every tick.
        if(level.getGameTime() % (Stoneworld.SEC*5) == 0) {
            fluidStorage.fill(rain);
            entity.onFluidChange(null);
            return true;
        }
        // On other ticks this still returns true, so the result reports that rain can be collected
        // right now, not that water was added.
        return true;
    }

    public static void collectGuano(Level level, BlockPos pos){
        BlockPos pos1 = pos.below();
        BlockPos pos2 = pos1.below();
        ModFluidStack guano = new ModFluidStack(ModFluids.NITRIC_ACID.get(), 10);
        // The tank is looked up at pos2, two blocks down, so the block directly below pos is
        // skipped.
        if(level.getBlockEntity(pos2) instanceof FluidStoring fluidStoring) {
            FluidStorage fluidStorage = fluidStoring.getFluidStorage(null);
            if(fluidStorage.canAccept(guano)) {
                fluidStorage.fill(guano);
                fluidStoring.onFluidChange(null);
            }
        }
    }
}
