// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: plain, written from the mod's calls.
package net.minecraft.client.renderer;

public class GameRenderer {
}
