package com.gallalin.stoneworld.block.thatch;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Plastered thatch stairs, built on the plastered thatch block's state and sharing its properties.
 */
public class PlasteredThatchStairs extends StairBlock {

    /**
     * Copies every property of the base block, so strength and sound follow it.
     */
    public PlasteredThatchStairs(BlockState baseState) {
        super(baseState, BlockBehaviour.Properties.ofFullCopy(baseState.getBlock()));
    }
}
