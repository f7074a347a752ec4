// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderers: plain, written from the mod's calls.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderers {
}
