/*
 * A non-colliding flower block whose outline depends on the size given at construction. The shape
 * is fixed once per block and used for every state.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.data.FlowerSize;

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
 * A wild flower with no behaviour of its own; its edible item places it. The size only sets how
 * tall and wide the outline is.
 */
public class SimpleFlowerBlock extends Block {
    /**
     * Built once in the constructor, so every state of this block returns the same shape object.
     */
    private final VoxelShape shape;

    public SimpleFlowerBlock(FlowerSize size) {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.GRASS)
                .instabreak()
                .noCollission()
                .noOcclusion()
                .sound(SoundType.GRASS));
        // The switch expression has no default, so it covers every FlowerSize constant. A null
        // size throws a NullPointerException here.
        this.shape = switch (size) {
            // Each size is centred on the block. SMALL is 6 wide and 7 high, MEDIUM is 8 wide and
            // 11 high, and LARGE is 10 wide and 15 high.
            case SMALL -> Block.box(5, 0, 5, 11, 7, 11);
            case MEDIUM -> Block.box(4, 0, 4, 12, 11, 12);
            case LARGE -> Block.box(3, 0, 3, 13, 15, 13);
        };
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape;
    }
}
