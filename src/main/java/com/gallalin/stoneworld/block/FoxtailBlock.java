package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/**
 * Foxtail millet, a crop grown from foxtail seeds; growth is vanilla's.
 */
public class FoxtailBlock extends CropBlock {

    /**
     * Random ticks drive vanilla crop growth. Without them the crop never grows.
     */
    public FoxtailBlock() {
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
        // The registry entry is resolved at call time, not at construction.
        return ModItems.FOXTAIL_SEEDS.get();
    }
}
