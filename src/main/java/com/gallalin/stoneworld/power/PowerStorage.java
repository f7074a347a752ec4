package com.gallalin.stoneworld.power;

import net.minecraft.nbt.CompoundTag;

/**
 * Holds a power level clamped between 0 and the capacity fixed at construction.
 */
public class PowerStorage {
    private int currentPower;
    private final int capacity;

    public PowerStorage(int capacity) {
        this.capacity = capacity;
        this.currentPower = 0;
    }

    public int getCurrentPower() {
        return this.currentPower;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public boolean isFull() {
        // Uses >= rather than == so a level at or above capacity reports full.
        return this.currentPower >= this.capacity;
    }

    public boolean isEmpty() {
        return this.currentPower <= 0;
    }

    /**
     * Führt Strom in den Speicher ein.
     * @param amount Die einzufügende Energiemenge (FE/t).
     */
    public void receivePower(int amount){
        // Clamps at capacity, so any surplus is lost rather than stored; e.g. 90 + 20 with
        // capacity 100 gives 100.
        this.currentPower = Math.min(currentPower+amount, capacity);
    }

    /**
     * Verbraucht Strom aus dem Speicher.
     * @param amount Die zu verbrauchende Energiemenge (FE/t).
     */
    public void consumePower(int amount){
        // Clamps at 0, so drawing more than is stored empties the store without going negative;
        // e.g. 5 - 8 gives 0.
        this.currentPower = Math.max(currentPower - amount, 0);
    }

    /**
     * Speichert den aktuellen Zustand des Speichers in einem CompoundTag (NBT).
     * @param tag Der CompoundTag, in den gespeichert wird.
     */
    public void save(CompoundTag tag) {
        tag.putInt("CurrentPower", this.currentPower);
        tag.putInt("Capacity", this.capacity);
    }

    /**
     * Lädt den Zustand des Speichers aus einem CompoundTag (NBT).
     * @param tag Der CompoundTag, aus dem geladen wird.
     */
    public void load(CompoundTag tag) {
        // Only the current level is read back; capacity stays as given to the constructor, so the
        // saved "Capacity" entry is not used here.
        this.currentPower = tag.getInt("CurrentPower");
    }

    public String toString() {
        return getCurrentPower() + "/" + getCapacity();
    }
}
