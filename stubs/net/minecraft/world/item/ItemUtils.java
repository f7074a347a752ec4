// Stand-in for Minecraft's net.minecraft.world.item.ItemUtils: plain, written from the mod's calls.
package net.minecraft.world.item;

public class ItemUtils {
}
