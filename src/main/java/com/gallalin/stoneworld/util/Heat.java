/*
 * Tracks a clamped heat level against a base, a required threshold and an adjustable maximum, and
 * maps the current fill to a bar color. The constructor stores only baseMaxHeat, and maxHeat
 * starts at 0. So setMaxHeat must be called before setCurrentHeat or setBaseHeat, or those values
 * clamp to 0.
 */
package com.gallalin.stoneworld.util;

import net.minecraft.util.FastColor;

public class Heat {
    private final int baseMaxHeat;
    private int maxHeat = 0;
    private int currentHeat = 0;
    private int baseHeat = 0;
    private int requiredHeat = 0;

    public Heat(int maxHeat) {
        this.baseMaxHeat = maxHeat;
    }

    public int getBaseMaxHeat() { return baseMaxHeat; }

    public int getMaxHeat() {
        return maxHeat;
    }

    public void setMaxHeat(int maxHeat) {
        // Lowering the maximum does not re-clamp a currentHeat or baseHeat that is already stored.
        this.maxHeat =  Math.max(0, maxHeat);
    }

    public int getCurrentHeat() {
        return currentHeat;
    }

    public void setCurrentHeat(int currentHeat) {
        this.currentHeat = Math.max(0, Math.min(currentHeat, maxHeat));
    }

    public int getRequiredHeat() {
        return requiredHeat;
    }

    public void setRequiredHeat(int requiredHeat) {
        this.requiredHeat = requiredHeat;
    }

    public int getBaseHeat() {
        return baseHeat;
    }

    public void setBaseHeat(int baseHeat) {
        this.baseHeat = Math.clamp(baseHeat, 0, getMaxHeat());
    }

    public int getColor() {
        // With maxHeat 1000 and currentHeat 500 the ratio is 0.5, which gives yellow. With maxHeat
        // 0 the float division yields NaN or infinity, which falls through to red.
        float percentage = (float) currentHeat / maxHeat;
        if (percentage <= 0.3f) {
            return FastColor.ARGB32.color(0xFF, 106, 200, 28); // Green
        } else if (percentage <= 0.7f) {
            return FastColor.ARGB32.color(0xFF, 200, 148, 28); // Yellow
        } else {
            return FastColor.ARGB32.color(0xFF, 196, 28, 28); // Red
        }
    }

    public boolean isHotEnough() {
        return getCurrentHeat() >= getRequiredHeat();
    }

    public boolean isBelowBase() {
        return getCurrentHeat() < getBaseHeat();
    }

    public boolean isAboveBase() {
        return getCurrentHeat() > getBaseHeat();
    }

    public void increase(int amount) {
        setCurrentHeat(getCurrentHeat() + amount);
    }

    public void decrease(int amount) {
        setCurrentHeat(getCurrentHeat() - amount);
    }

    @Override
    public String toString() {
        return getCurrentHeat() + "/" + getBaseHeat() + "/" + getMaxHeat();
    }

    public int getWarmth() {
        // Integer division truncates, so 250 gives 2.
        return getCurrentHeat() / 100;
    }
}
