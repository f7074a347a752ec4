/*
 * Lists the common vessel shapes with a capacity, an exclusivity flag and string properties
 * checked by exact match; only BOWL and IRON_STRAW are marked exclusive.
 */
package com.gallalin.stoneworld.fluid;

import java.util.List;

/**
 * All possible common vessels and their defining characteristics.
 * This does not include materials.
 */
public enum VesselType {
    BUCKET(1000, false, List.of("soup")),
    JAR(500, false, List.of()),
    VIAL(400, false, List.of()),
    BOTTLE(300, false, List.of("tea")),
    BEAKER(200, false, List.of()),
    TEST_TUBE(100, false, List.of()),
    BOWL(200, true, List.of("soup")),
    IRON_STRAW(300, true, List.of("glass")),
    /**
     * Its capacity matches BUCKET, the largest, and its properties are the union of those used by
     * the other constants.
     */
    CREATIVE(1000, false, List.of("glass", "soup", "tea"));

    private final int volume;
    private final boolean isExclusive;
    private final List<String> properties;

    VesselType(
            int volume,
            boolean isExclusive,
            List<String> properties
    ) {
        this.volume = volume;
        this.isExclusive = isExclusive;
        this.properties = properties;
    }

    public List<String> getProperties() {
        return properties;
    }

    public boolean hasProperty(String property) {
        return properties.contains(property);
    }

    public int getVolume() {
        return volume;
    }

    public boolean isExclusive() {
        return isExclusive;
    }
}
