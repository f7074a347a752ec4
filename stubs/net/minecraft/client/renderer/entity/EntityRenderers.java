// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderers: plain, written from the mod's calls.
package net.minecraft.client.renderer.entity;

public class EntityRenderers {
}
