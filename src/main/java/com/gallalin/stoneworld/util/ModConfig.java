/*
 * Holds fixed tuning constants that other gameplay code reads directly.
 */
package com.gallalin.stoneworld.util;

public class ModConfig {
    public static final float FLINT_USE_CHANCE = 0.10f;

    public static final int BAIT_DETECTION_RADIUS = 10;
}
