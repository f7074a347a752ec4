// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.parameters.LootContextParams: plain, written from the mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
}
