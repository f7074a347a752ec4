package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Raw clay cooking pot; it fires into the clay cooking pot like the unfired pot does.
 */
public class UnfiredCookingPotBlock extends UnfiredPotBlock {

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This uses its own registered type, so the cooking pot's firing result is set there
        // rather than inherited from the plain pot.
        return ModBlockEntities.UNFIRED_COOKING_POT_ENTITY.get().create(pos, state);
    }
}
