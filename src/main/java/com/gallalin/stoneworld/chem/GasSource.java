/*
 * Maps gas-emitting blocks to a radius: eight for the sulfuric acid block, one for the others.
 */
package com.gallalin.stoneworld.chem;

import com.gallalin.stoneworld.block.ModBlocks;

import net.minecraft.world.level.block.Block;

public enum GasSource {

    /**
     * These get() calls run once, when this enum class is initialized, so that must happen after
     * block registration.
     */
    SULFURIC_ACID(ModBlocks.SULFURIC_ACID_BLOCK.get(), 8),
    POT(ModBlocks.POT_BLOCK.get(), 1),
    GLASS_POT(ModBlocks.GLASS_POT.get(), 1),
    CONDENSER(ModBlocks.CONDENSER.get(), 1);


    private final Block sourceBlock;
    private final int radius;

    GasSource(Block sourceBlock, int radius) {
        this.sourceBlock = sourceBlock;
        this.radius = radius;
    }

    public Block getSourceBlock() {
        return sourceBlock;
    }

    public int getRadius() {
        return radius;
    }

}
