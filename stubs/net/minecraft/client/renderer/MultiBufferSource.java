// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: plain, written from the mod's calls.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
