// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns: plain, written from the mod's calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

// A player's item cooldowns: the tick each item becomes usable again, counted by tick().
public class ItemCooldowns {
    private final Map<Item, Integer> endTicks = new HashMap<>();
    private int tickCount;

    public void addCooldown(Item item, int ticks) {
        endTicks.put(item, tickCount + ticks);
    }

    public boolean isOnCooldown(Item item) {
        return endTicks.getOrDefault(item, tickCount) > tickCount;
    }

    public void tick() {
        tickCount++;
        endTicks.values().removeIf(end -> end <= tickCount);
    }
}
