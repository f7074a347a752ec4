package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.ElectromagneticCoilBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

/**
 * Iron rod wound with copper wire. Set high up under a thunderstorm, its block entity waits for a
 * lightning strike that turns it into a magnetized iron rod.
 */
public class ElectromagneticCoilBlock extends Block implements EntityBlock {

    public ElectromagneticCoilBlock() {
        // noOcclusion keeps the neighbouring faces drawn around the thin rod. There is no ticking
        // client work.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .strength(1.5f)
                .noOcclusion()
                .sound(SoundType.METAL));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The waiting for weather and lightning lives in this entity, not in the block.
        return new ElectromagneticCoilBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Weather checks and the strike run on the server only.
        return level.isClientSide ? null : (lvl, pos, blockState, be) -> {
            // The ticker is typed for any block entity, so the coil is matched before ticking.
            if (be instanceof ElectromagneticCoilBlockEntity coil) {
                coil.tick(lvl);
            }
        };
    }
}
