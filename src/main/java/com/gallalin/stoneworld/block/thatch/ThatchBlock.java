package com.gallalin.stoneworld.block.thatch;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Bundled straw for roofs and walls. Its item burns as fuel and is the campfire's first fuel.
 */
public class ThatchBlock extends Block {

    /**
     * Strength 0.5, a third of plastered thatch, with a grass sound.
     */
    public ThatchBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_YELLOW)
                .strength(0.5f)
                .sound(SoundType.GRASS));
    }
}
