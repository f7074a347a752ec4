package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.blockentity.AdvancedMixerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.Nullable;

/**
 * Glass fluid mixer. It works like the clay one but its block entity takes the fluids a glass
 * vessel can hold.
 */
public class AdvancedFluidMixerBlock extends FluidMixerBlock {

    public AdvancedFluidMixerBlock() {
        // Glass properties: noOcclusion keeps the faces of neighbouring blocks drawn behind it,
        // and it sounds like glass. Everything else comes from FluidMixerBlock.
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.QUARTZ)
                .strength(0.3f)
                .noOcclusion()
                .sound(SoundType.GLASS));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This is the only behaviour that differs from the clay mixer: the glass vessel's block
        // entity.
        return new AdvancedMixerBlockEntity(pos, state);
    }
}
