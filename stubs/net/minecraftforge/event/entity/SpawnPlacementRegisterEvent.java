// Stand-in for Forge's net.minecraftforge.event.entity.SpawnPlacementRegisterEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity;

import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

// Mod-bus event: listeners set where and when each entity type may spawn (into the host's map).
public class SpawnPlacementRegisterEvent extends Event {
    private final Map<EntityType<?>, MergedSpawnPredicate<?>> map;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, MergedSpawnPredicate<?>> map) {
        this.map = map;
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacementType placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // The operation is ignored and each call replaces the earlier entry. Forge's event also
        // has AND and OR, which combine with the earlier predicate.
        map.put(entityType, new MergedSpawnPredicate<>(predicate, placementType, heightmap));
    }

    // How a registration combines with an earlier one for the same type; REPLACE drops the earlier one.
    public enum Operation { REPLACE }

    public static class MergedSpawnPredicate<T extends Entity> {
        private final SpawnPlacements.SpawnPredicate<T> predicate;
        private final SpawnPlacementType spawnType;
        private final Heightmap.Types heightmapType;

        public MergedSpawnPredicate(SpawnPlacements.SpawnPredicate<T> predicate, SpawnPlacementType spawnType, Heightmap.Types heightmapType) {
            this.predicate = predicate;
            this.spawnType = spawnType;
            this.heightmapType = heightmapType;
        }

        public SpawnPlacementType getSpawnType() { return spawnType; }

        public Heightmap.Types getHeightmapType() { return heightmapType; }

        public SpawnPlacements.SpawnPredicate<T> build() { return predicate; }
    }
}
