// Stand-in for Minecraft's net.minecraft.stats.Stats: plain, written from the mod's calls.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    /**
     * Not registered here, unlike Minecraft, where this is the stat type "minecraft:used".
     */
    public static final StatType<Item> ITEM_USED = new StatType<>("used");
}
