/*
 * A non-colliding, non-occluding ground block with a low outline. A strength of 0.2 makes it take
 * a short time to break, where the pebble breaks instantly.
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
 * A coil of rope lying on the ground; the rope item places it.
 */
public class RopeBlock extends Block {

    public RopeBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(0.2f)
                .noCollission()
                .noOcclusion()
                .sound(SoundType.WOOL));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A 10×10 square centred on the block (3 to 13) and 3 pixels high. Because of noCollission
        // this is an outline only.
        return Block.box(3, 0, 3, 13, 3, 13);
    }
}
