/*
 * Registers natural spawn placement for the brown bear on the mod event bus. A spawn spot must be
 * on solid ground, its height comes from the motion-blocking heightmap that ignores leaves, and
 * the vanilla animal spawn rules decide whether the spot is allowed. REPLACE overwrites any
 * placement registered earlier for the type.
 */
package com.gallalin.stoneworld.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntitySpawns {
        @SubscribeEvent
        public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
                // The raw cast lets the mod's entity type be passed where the event expects a
                // specific generic type.
                event.register(
                                (EntityType) ModEntities.BROWN_BEAR.get(),
                                SpawnPlacementTypes.ON_GROUND,
                                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                Animal::checkAnimalSpawnRules,
                                SpawnPlacementRegisterEvent.Operation.REPLACE);
        }
}
