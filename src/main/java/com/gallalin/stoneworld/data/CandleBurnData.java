/*
 * Keeps a saved, per-world map from candle block positions to a burn time value, using Minecraft's
 * SavedData mechanism. load rebuilds the map from a compound of numbered entries, and save writes
 * it back. setBurnTime and removeCandle mark the data dirty so the world save system knows to
 * write it.
 */
package com.gallalin.stoneworld.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class CandleBurnData extends SavedData {

    private final Map<BlockPos, Integer> burningCandles = new HashMap<>();

    public static CandleBurnData load(CompoundTag tag, HolderLookup.Provider registries) {
        CandleBurnData data = new CandleBurnData();
        CompoundTag candlesTag = tag.getCompound("BurningCandles");
        
        for (String key : candlesTag.getAllKeys()) {
            // Positions are stored as packed longs via BlockPos.asLong and decoded with
            // BlockPos.of. The entry key names are only iterated and play no other part.
            BlockPos pos = BlockPos.of(candlesTag.getCompound(key).getLong("Pos"));
            int burnTime = candlesTag.getCompound(key).getInt("BurnTime");
            data.burningCandles.put(pos, burnTime);
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CompoundTag candlesTag = new CompoundTag();
        // The counter only makes entry keys unique ("Candle_0", "Candle_1", ...). Numbering
        // follows HashMap iteration order, so a given position can get a different key on each
        // save.
        int i = 0;
        for (Map.Entry<BlockPos, Integer> entry : burningCandles.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.putLong("Pos", entry.getKey().asLong());
            entryTag.putInt("BurnTime", entry.getValue());
            candlesTag.put("Candle_" + i, entryTag);
            i++;
        }
        tag.put("BurningCandles", candlesTag);
        return tag;
    }

    /**
     * Returns the live map, not a copy. Changes made through it skip setDirty, so they are only
     * written if something else marks this data dirty.
     */
    public Map<BlockPos, Integer> getBurningCandles() {
        return burningCandles;
    }

    public void setBurnTime(BlockPos pos, int burnTime) {
        // immutable() keeps a mutable position passed by the caller from changing this map key
        // later.
        this.burningCandles.put(pos.immutable(), burnTime);
        this.setDirty();
    }

    /**
     * Marks the data dirty even when the position was not present.
     */
    public void removeCandle(BlockPos pos) {
        this.burningCandles.remove(pos);
        this.setDirty();
    }

    /**
     * The constructor creates data for a world that has none yet, and load reads data that was
     * saved before.
     */
    public static final SavedData.Factory<CandleBurnData> FACTORY = new SavedData.Factory<>(
            CandleBurnData::new,
            CandleBurnData::load,
            DataFixTypes.SAVED_DATA_MAP_DATA
    );
}
