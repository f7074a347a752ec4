// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType: plain, written from the mod's calls.
package net.minecraft.client.renderer;

public class RenderType {
}
