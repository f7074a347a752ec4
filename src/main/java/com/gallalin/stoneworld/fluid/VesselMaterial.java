/*
 * Lists the materials a vessel can be made of, each with string properties, a map colour, a
 * strength value and a block sound type. Properties are checked by exact string match through
 * hasProperty, and the break sound is read from the sound type.
 */
package com.gallalin.stoneworld.fluid;

import java.util.List;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

/**
 * All possible material types and their defining characteristics.
 */
public enum VesselMaterial {
    WOOD(List.of(), MapColor.WOOD, 1f, SoundType.WOOD),
    CLAY(List.of("corrosive", "hot"), MapColor.TERRACOTTA_ORANGE, 1f, SoundType.DECORATED_POT),
    /**
     * Carries "glass" as a property, which the GLASS constant itself does not.
     */
    METAL(List.of("corrosive", "metal", "glass", "hot"), MapColor.METAL, 2f, SoundType.METAL),
    GLASS(List.of("corrosive", "volatile", "hot"), MapColor.QUARTZ, 0.3f, SoundType.GLASS),
    /**
     * Has no map color or sound type.
     */
    CREATIVE(List.of("corrosive", "volatile", "metal", "hot"), null, 0f, null);

    private final List<String> properties;
    private final MapColor mapColor;
    private final float strength;
    private final SoundType soundType;

    VesselMaterial(
            List<String> properties,
            MapColor mapColor,
            float strength,
            SoundType soundType
    ) {
        this.properties = properties;
        this.mapColor = mapColor;
        this.strength = strength;
        this.soundType = soundType;
    }

    public List<String> getProperties() {
        return properties;
    }

    public boolean hasProperty(String property) {
        return properties.contains(property);
    }

    public SoundEvent getBreakSound() {
        // Needs a non-null sound type, so CREATIVE, whose sound type is null, cannot supply a
        // break sound here.
        return getSoundType().getBreakSound();
    }

    public MapColor getMapColor() {
        return mapColor;
    }

    public float getStrength() {
        return strength;
    }

    public SoundType getSoundType() {
        return soundType;
    }
}
