package com.gallalin.stoneworld.block.thatch;

import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Thatch stairs, built on the thatch block's state and sharing its properties.
 */
public class ThatchStairs extends StairBlock {

    /**
     * Copies every property of the base block, so strength and sound follow it.
     */
    public ThatchStairs(BlockState baseState) {
        super(baseState, BlockBehaviour.Properties.ofFullCopy(baseState.getBlock()));
    }
}
