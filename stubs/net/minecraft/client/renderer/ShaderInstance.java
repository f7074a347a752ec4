// Stand-in for Minecraft's net.minecraft.client.renderer.ShaderInstance: plain, written from the mod's calls.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
