// Stand-in for Minecraft's net.minecraft.world.item.ItemNameBlockItem: plain, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

// A block item named as an item (seeds, berries), not after its block.
public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public String getDescriptionId() {
        return getOrCreateDescriptionId();
    }
}
