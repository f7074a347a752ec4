// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockRenderDispatcher: plain, written from the mod's calls.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer getModelRenderer() {
        return modelRenderer;
    }
}
