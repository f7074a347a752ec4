// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState: plain, written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.Objects;
import net.minecraft.tags.TagKey;

// The fluid in a block: its fluid, amount (1..8) and whether it falls.
public final class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean falling;

    public FluidState(Fluid type, int amount, boolean falling) {
        this.type = type;
        this.amount = amount;
        this.falling = falling;
    }

    public Fluid getType() {
        return type;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public boolean isSource() {
        return type.isSource(this);
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean is(TagKey<Fluid> tag) {
        return type.is(tag);
    }

    @Override
    public boolean equals(Object o) {
        // Equal by fluid, amount and falling, whereas Minecraft keeps one shared FluidState per
        // combination.
        return o instanceof FluidState other && other.type == type && other.getAmount() == getAmount() && other.falling == falling;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, getAmount(), falling);
    }

    @Override
    public String toString() {
        return type + "{amount=" + getAmount() + ", falling=" + falling + "}";
    }
}
