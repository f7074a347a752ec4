package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Coriander, a crop grown from coriander seeds; growth is vanilla's.
 */
public class CorianderCropBlock extends CropBlock {

    /**
     * noCollission lets entities walk through. randomTicks is what drives CropBlock growth;
     * without it the crop never grows.
     */
    public CorianderCropBlock() {
        super(BlockBehaviour.Properties.of()
                .mapColor(MapColor.GRASS)
                .noCollission()
                .randomTicks()
                .instabreak()
                .sound(SoundType.GRASS));
    }

    /**
     * The seed item that plants this crop.
     */
    @Override
    protected ItemLike getBaseSeedId() {
        // The registry entry is resolved here, at call time, not when the block is constructed.
        return ModItems.CORIANDER_SEEDS.get();
    }
}
