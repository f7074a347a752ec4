// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRendererProvider: plain, written from the mod's calls.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
}
