// Stand-in for Minecraft's net.minecraft.util.RandomSource: plain, written from the mod's calls.
package net.minecraft.util;

import java.util.Random;

/**
 * Wraps java.util.Random, while the game's create methods return its own generator classes.
 */
public interface RandomSource {
    static RandomSource create() { return new JavaRandom(new Random()); }

    static RandomSource create(long seed) { return new JavaRandom(new Random(seed)); }

    int nextInt();

    // 0 (inclusive) to bound (exclusive).
    int nextInt(int bound);

    // min (inclusive) to max (exclusive).
    default int nextInt(int min, int max) { return min + nextInt(max - min); }

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    // A RandomSource over java.util.Random.
    final class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(Random random) { this.random = random; }

        public int nextInt() { return random.nextInt(); }
        public int nextInt(int bound) { return random.nextInt(bound); }
        public long nextLong() { return random.nextLong(); }
        public boolean nextBoolean() { return random.nextBoolean(); }
        public float nextFloat() { return random.nextFloat(); }
        public double nextDouble() { return random.nextDouble(); }
        public double nextGaussian() { return random.nextGaussian(); }
    }
}
