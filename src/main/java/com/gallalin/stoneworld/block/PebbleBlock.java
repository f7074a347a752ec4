/*
 * A decorative block with no collision that breaks instantly and does not hide its neighbours'
 * faces. Its only own behaviour is a small, flat outline.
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
 * A few loose pebbles lying on the ground; the pebble item places them.
 */
public class PebbleBlock extends Block {

    public PebbleBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_GRAY)
                .instabreak()
                .noCollission()
                .noOcclusion()
                .sound(SoundType.STONE));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Box in pixels: an 8×8 square centred on the block (4 to 12), 2 high. With noCollission
        // this sets only the outline and the area that can be clicked.
        return Block.box(4, 0, 4, 12, 2, 12);
    }
}
