// Stand-in for Minecraft's net.minecraft.world.item.TieredItem: plain, written from the mod's calls.
package net.minecraft.world.item;

public class TieredItem {
}
