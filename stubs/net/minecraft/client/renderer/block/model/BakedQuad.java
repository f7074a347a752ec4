// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.BakedQuad: plain, written from the mod's calls.
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
