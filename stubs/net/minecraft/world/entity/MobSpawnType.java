// Stand-in for Minecraft's net.minecraft.world.entity.MobSpawnType: plain, written from the mod's calls.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Minecraft has more spawn types, such as STRUCTURE.
     */
    NATURAL,
    CHUNK_GENERATION,
    SPAWNER,
    BREEDING,
    SPAWN_EGG,
    COMMAND,
    EVENT
}
