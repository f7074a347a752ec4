package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.processing.CollectingManager;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Dripstone crusted with bat guano. On random ticks it drips nitric acid into a tank two blocks
 * below it, with one block of space in between.
 */
public class GuanoDripstoneBlock extends Block {

    public GuanoDripstoneBlock() {
        // randomTicks is required, or randomTick is never called and no acid drips.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.TERRACOTTA_BROWN)
                .strength(1.5f)
                .noOcclusion()
                .randomTicks()
                .sound(SoundType.STONE));
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A thin 8x8 pillar of full height.
        return Block.box(4, 0, 4, 12, 16, 12);
    }

    /**
     * Each random tick is one drip: 10 of nitric acid when a tank is in place, a drop of it either
     * way.
     */
    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Collecting comes first. The drip particle shows whether or not a tank took the acid.
        CollectingManager.collectGuano(level, pos);
        ParticleHelper.spawnAcidDripParticleBelow(level, pos);
    }
}
