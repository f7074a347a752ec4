// Stand-in for Minecraft's net.minecraft.server.level.ServerChunkCache: plain, written from the mod's calls.
package net.minecraft.server.level;

import net.minecraft.world.level.storage.DimensionDataStorage;

// The level's chunk source; here it only holds the level's saved data.
public class ServerChunkCache {
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }
}
