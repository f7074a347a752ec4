// Stand-in for Minecraft's net.minecraft.util.valueproviders.UniformInt: plain, written from the mod's calls.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

// Any whole number from min to max, both included, equally likely.
public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt of(int min, int max) {
        if (max < min) throw new IllegalArgumentException("Max must be at least min, min_inclusive: " + min + ", max_inclusive: " + max);
        return new UniformInt(min, max);
    }

    @Override public int sample(RandomSource random) { return min + random.nextInt(max - min + 1); }

    @Override public int getMinValue() { return min; }

    @Override public int getMaxValue() { return max; }
}
