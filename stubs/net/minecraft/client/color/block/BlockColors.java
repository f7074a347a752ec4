// Stand-in for Minecraft's net.minecraft.client.color.block.BlockColors: plain, written from the mod's calls.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

// Tint handlers by block, filled by the colour-handler event.
public class BlockColors {
    private final Map<Block, BlockColor> colors = new HashMap<>();

    public void register(BlockColor color, Block... blocks) {
        for (Block block : blocks) {
            colors.put(block, color);
        }
    }

    public BlockColor get(Block block) {
        return colors.get(block);
    }
}
