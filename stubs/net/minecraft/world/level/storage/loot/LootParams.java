// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams: plain, written from the mod's calls.
package net.minecraft.world.level.storage.loot;

public class LootParams {
}
