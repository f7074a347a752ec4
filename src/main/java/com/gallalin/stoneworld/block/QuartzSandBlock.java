/*
 * A falling, sand-like block with a fixed quartz tint for its dust particles. It drops itself only
 * when broken with a shovel and drops vanilla sand otherwise.
 */
package com.gallalin.stoneworld.block;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class QuartzSandBlock extends ColoredFallingBlock {

    /**
     * A single colour constant shared by the constructor and getDustColor, so block and dust use
     * the same tint.
     */
    public static final ColorRGBA QUARTZ_COLOR = new ColorRGBA(0xE8E3DA);

    public QuartzSandBlock() {
        super(QUARTZ_COLOR, BlockBehaviour.Properties.of()
                .mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND));
    }

    @Override
    public MapCodec<ColoredFallingBlock> codec() {
        // Returns the CODEC inherited from ColoredFallingBlock, since this class defines none of
        // its own.
        return CODEC;
    }

    @Override
    public int getDustColor(BlockState state, BlockGetter level, BlockPos pos) {
        // The dust colour ignores state and position.
        return QUARTZ_COLOR.rgba();
    }

    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        ItemStack tool = builder.getOptionalParameter(LootContextParams.TOOL);
        // With a missing tool parameter or any non-shovel item, including an empty hand, the drop
        // is one plain sand. Only a shovel returns this block.
        if (tool != null && tool.getItem() instanceof ShovelItem) {
            return List.of(new ItemStack(this));
        }
        return List.of(new ItemStack(Items.SAND));
    }

}
