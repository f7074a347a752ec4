package com.gallalin.stoneworld.block.thatch;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Plastered thatch slab, with the same properties as the plastered thatch block.
 */
public class PlasteredThatchSlab extends SlabBlock {

    /**
     * Set by hand, not copied, so these must be kept in step with PlasteredThatchBlock.
     */
    public PlasteredThatchSlab() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.SAND)
                .strength(1.5f)
                .sound(SoundType.STONE));
    }
}
