// Stand-in for Minecraft's net.minecraft.client.renderer.ItemBlockRenderTypes: plain, written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

// Render layer by block; a block never set draws in the solid layer.
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType renderType) {
        LAYERS.put(block, renderType);
    }

    public static RenderType getRenderLayer(Block block) {
        return LAYERS.getOrDefault(block, RenderType.solid());
    }
}
