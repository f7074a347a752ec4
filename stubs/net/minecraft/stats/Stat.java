// Stand-in for Minecraft's net.minecraft.stats.Stat: plain, written from the mod's calls.
package net.minecraft.stats;

// One statistic: a stat type applied to a value (e.g. "used" of an item).
public record Stat<T>(StatType<T> type, T value) {
    public StatType<T> getType() { return type; }

    public T getValue() { return value; }
}
