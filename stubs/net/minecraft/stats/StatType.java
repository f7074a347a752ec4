// Stand-in for Minecraft's net.minecraft.stats.StatType: plain, written from the mod's calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

// A kind of statistic; get(value) gives the one Stat for each value.
public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }

    public Stat<T> get(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }

    @Override
    public String toString() { return "StatType[" + name + "]"; }
}
