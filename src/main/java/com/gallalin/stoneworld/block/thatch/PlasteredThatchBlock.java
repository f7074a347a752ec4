package com.gallalin.stoneworld.block.thatch;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Thatch soaked in mortar: harder than thatch, and its item is no fuel.
 */
public class PlasteredThatchBlock extends Block {

    /**
     * Strength 1.5, three times the thatch's 0.5, with a stone sound for the mortar.
     */
    public PlasteredThatchBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.SAND)
                .strength(1.5f)
                .sound(SoundType.STONE));
    }
}
