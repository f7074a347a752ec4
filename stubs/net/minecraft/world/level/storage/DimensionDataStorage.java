// Stand-in for Minecraft's net.minecraft.world.level.storage.DimensionDataStorage: plain, written from the mod's calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;

// The saved data of one level by name, kept in memory (the stand-in writes no save files).
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        // Never loads: the game deserializes a saved file before constructing.
        return (T) cache.computeIfAbsent(name, n -> factory.constructor().get());
    }
}
