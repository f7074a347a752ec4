package com.gallalin.stoneworld.data;

/**
 * How tall a SimpleFlowerBlock grows; the size only picks the flower's outline.
 */
public enum FlowerSize {
    /**
     * Listed from shortest to tallest.
     */
    SMALL,
    MEDIUM,
    LARGE
}
