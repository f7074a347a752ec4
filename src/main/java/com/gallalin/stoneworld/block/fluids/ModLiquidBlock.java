/*
 * Base liquid block for the mod's fluids: wraps a flowing fluid with no collision, replaceable
 * placement, strength 100, no loot table and the liquid flag.
 */
package com.gallalin.stoneworld.block.fluids;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

public class ModLiquidBlock extends LiquidBlock {
    public ModLiquidBlock(FlowingFluid fluid) {
        super(fluid, BlockBehaviour.Properties.of()
                .noCollission()
                .replaceable()
                .strength(100.0F)
                .noLootTable()
                .liquid()
        );
    }
}
