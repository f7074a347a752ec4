// Stand-in for Minecraft's net.minecraft.nbt.StringTag: plain, written from the mod's calls.
package net.minecraft.nbt;

public final class StringTag implements Tag {
    private final String value;

    private StringTag(String value) { this.value = value; }

    public static StringTag valueOf(String value) { return new StringTag(value); }

    @Override public byte getId() { return TAG_STRING; }

    @Override public String getAsString() { return value; }

    @Override public StringTag copy() { return this; }

    @Override public boolean equals(Object o) { return o instanceof StringTag s && value.equals(s.value); }

    @Override public int hashCode() { return value.hashCode(); }

    /**
     * Always double-quoted here; Minecraft single-quotes a value whose first quote is a double
     * quote.
     */
    @Override public String toString() { return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
}
