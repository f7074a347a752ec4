/*
 * Slab form of thatch: a yellow half block with grass sounds that breaks quickly.
 */
package com.gallalin.stoneworld.block.thatch;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Thatch slab, with the same properties as the thatch block.
 */
public class ThatchSlab extends SlabBlock {

    public ThatchSlab() {
        // Repeats ThatchBlock's values instead of copying them from it, so a change to one must be
        // made in both.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_YELLOW)
                .strength(0.5f)
                .sound(SoundType.GRASS));
    }
}
