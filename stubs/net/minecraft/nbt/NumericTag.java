// Stand-in for Minecraft's net.minecraft.nbt.NumericTag: plain, written from the mod's calls.
package net.minecraft.nbt;

// A number tag; the concrete classes keep the value and say their type.
public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();

    public int getAsInt() { return getAsNumber().intValue(); }

    public long getAsLong() { return getAsNumber().longValue(); }

    public float getAsFloat() { return getAsNumber().floatValue(); }

    public double getAsDouble() { return getAsNumber().doubleValue(); }

    public byte getAsByte() { return getAsNumber().byteValue(); }

    /**
     * Gives "1" for byte 1, where Minecraft's gives "1b".
     */
    @Override public String getAsString() { return getAsNumber().toString(); }

    @Override public NumericTag copy() { return this; }

    @Override
    public boolean equals(Object o) {
        return o instanceof NumericTag n && n.getId() == getId() && n.getAsNumber().equals(getAsNumber());
    }

    @Override public int hashCode() { return getAsNumber().hashCode() * 31 + getId(); }

    @Override public String toString() { return getAsString(); }
}
