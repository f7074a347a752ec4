/*
 * A non-colliding ground block that breaks instantly and does not hide its neighbours' faces. Only
 * its outline is its own.
 */
package com.gallalin.stoneworld.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A seashell lying on the ground; the seashell item places it.
 */
public class SeashellBlock extends Block {

    public SeashellBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.SAND)
                .instabreak()
                .noCollission()
                .noOcclusion()
                .sound(SoundType.STONE));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A 6×6 square centred on the block (5 to 11) and 3 pixels high. With noCollission this is
        // the clickable outline only.
        return Block.box(5, 0, 5, 11, 3, 11);
    }
}
