// Stand-in for Minecraft's net.minecraft.world.level.block.ColoredFallingBlock: plain, written from the mod's calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ColoredFallingBlock extends FallingBlock {
    // Block properties are not written by the stand-in's codecs: a decoded block gets default ones.
    public static final MapCodec<ColoredFallingBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("falling_dust_color").forGetter((ColoredFallingBlock block) -> block.dustColor.rgba())
    ).apply(instance, rgba -> new ColoredFallingBlock(new ColorRGBA(rgba), BlockBehaviour.Properties.of())));

    protected final ColorRGBA dustColor;

    public ColoredFallingBlock(ColorRGBA dustColor, BlockBehaviour.Properties properties) {
        super(properties);
        this.dustColor = dustColor;
    }

    public MapCodec<ColoredFallingBlock> codec() {
        return CODEC;
    }

    @Override
    public int getDustColor(BlockState state, BlockGetter level, BlockPos pos) {
        return dustColor.rgba();
    }
}
