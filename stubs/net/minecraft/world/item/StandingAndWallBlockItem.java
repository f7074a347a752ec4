// Stand-in for Minecraft's net.minecraft.world.item.StandingAndWallBlockItem: plain, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

// A block item with a standing block and a wall block (torches); both blocks give this item.
public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;

    /**
     * attachmentDirection is ignored here; the real class uses it to choose the wall block when
     * placing.
     */
    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        BY_BLOCK.put(wallBlock, this);
    }
}
