// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ThrownItemRenderer: plain, written from the mod's calls.
package net.minecraft.client.renderer.entity;

public class ThrownItemRenderer {
}
