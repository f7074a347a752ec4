// Stand-in for Minecraft's net.minecraft.nbt.IntArrayTag: plain, written from the mod's calls.
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag {
    private final int[] values;

    /**
     * Copied in and out; the game's tag keeps and returns the given array.
     */
    public IntArrayTag(int[] values) { this.values = values.clone(); }

    public int[] getAsIntArray() { return values.clone(); }

    @Override public byte getId() { return TAG_INT_ARRAY; }

    @Override public String getAsString() { return toString(); }

    @Override public IntArrayTag copy() { return new IntArrayTag(values); }

    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(values, t.values); }

    @Override public int hashCode() { return Arrays.hashCode(values); }

    @Override public String toString() { return "[I;" + Arrays.toString(values).replaceAll("[\\[\\] ]", "") + "]"; }
}
