// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderer: plain, written from the mod's calls.
package net.minecraft.client.renderer.blockentity;

public interface BlockEntityRenderer<T> {
}
