/*
 * Moves a smelter's heat toward its base level once every Stoneworld.SEC game ticks. While below
 * base and heated, heat rises by the heating rate. When above base or not heated, it falls by the
 * cooling rate. The maximum heat is refreshed from the smelter on every call, before either
 * change.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.blast_furnace.SmelterBlockEntity;
import com.gallalin.stoneworld.util.Heat;

import net.minecraft.world.level.Level;

public class HeatHandler {
    public static void heatTick(Level level, SmelterBlockEntity smelter) {
        Heat heat = smelter.getHeat();
        heat.setMaxHeat(smelter.getMaxHeat());

        // Both branches are gated on the same second boundary, so on other ticks only the max-heat
        // refresh happens.
        if(level.getGameTime() % Stoneworld.SEC == 0 && heat.isBelowBase() && smelter.isHeated()) {
            int increaseRate = smelter.getHeatingRate(level);
            heat.increase(increaseRate);
        } else if(level.getGameTime() % Stoneworld.SEC == 0 && (heat.isAboveBase() || !smelter.isHeated())) {
            int decreaseRate =  smelter.getCoolingRate(level);
            heat.decrease(decreaseRate);
        }
    }
}
