// Stand-in for Forge's net.minecraftforge.common.ForgeSpawnEggItem: plain, written from the mod's calls.
package net.minecraftforge.common;

public class ForgeSpawnEggItem {
}
