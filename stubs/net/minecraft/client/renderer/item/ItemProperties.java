// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemProperties: plain, written from the mod's calls.
package net.minecraft.client.renderer.item;

public class ItemProperties {
}
