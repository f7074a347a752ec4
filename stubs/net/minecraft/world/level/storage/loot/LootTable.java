// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: plain, written from the mod's calls.
package net.minecraft.world.level.storage.loot;

// A loot table; the stand-in reads no loot tables, so only the empty one exists.
public class LootTable {
    public static final LootTable EMPTY = new LootTable();
}
