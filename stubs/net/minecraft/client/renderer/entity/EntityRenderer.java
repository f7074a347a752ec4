// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer: plain, written from the mod's calls.
package net.minecraft.client.renderer.entity;

public class EntityRenderer<T> {
}
