// Stand-in for Minecraft's net.minecraft.world.item.SpawnEggItem: plain, written from the mod's calls.
package net.minecraft.world.item;

public class SpawnEggItem {
}
