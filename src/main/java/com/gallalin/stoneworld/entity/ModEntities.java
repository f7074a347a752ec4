/*
 * Declares the mod's entity types in one DeferredRegister, each built by a supplier when the
 * registry fires. The thrown projectiles and the bullet are MISC with small hitboxes, the bear is
 * a CREATURE, and the seat comes from its own factory.
 */
package com.gallalin.stoneworld.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred register for every entity type in the "stoneworld" namespace. register must be called
 * on the mod event bus, or none of these types exist and every .get() fails.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "stoneworld");

    /**
     * sized takes width, then height, in blocks: half a block each way here.
     */
    public static final RegistryObject<EntityType<ThrownSpearEntity>> THROWN_SPEAR =
            ENTITY_TYPES.register("thrown_spear", () -> EntityType.Builder.<ThrownSpearEntity>of(ThrownSpearEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f).build("thrown_spear"));

    public static final RegistryObject<EntityType<ThrownKnifeEntity>> THROWN_KNIFE =
            ENTITY_TYPES.register("thrown_knife", () -> EntityType.Builder.<ThrownKnifeEntity>of(ThrownKnifeEntity::new, MobCategory.MISC)
                    .sized(0.5f, 0.5f).build("thrown_knife"));

    /**
     * The bottle and the bullet share the smallest box, a quarter block each way.
     */
    public static final RegistryObject<EntityType<ThrownBottleEntity>> THROWN_BOTTLE =
            ENTITY_TYPES.register("thrown_bottle", () -> EntityType.Builder.<ThrownBottleEntity>of(ThrownBottleEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f).build("thrown_bottle"));

    public static final RegistryObject<EntityType<BulletEntity>> BULLET =
            ENTITY_TYPES.register("bullet", () -> EntityType.Builder.<BulletEntity>of(BulletEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f).build("bullet"));

    /**
     * CREATURE places the bear in the passive-spawn category, counted against that category's
     * spawn cap.
     */
    public static final RegistryObject<EntityType<BrownBearEntity>> BROWN_BEAR =
            ENTITY_TYPES.register("brown_bear", () -> EntityType.Builder.<BrownBearEntity>of(BrownBearEntity::new, MobCategory.CREATURE)
                    .sized(1.4f, 1.4f).build("brown_bear"));

    /**
     * SeatEntity builds its own type, so its size and category are set there.
     */
    public static final RegistryObject<EntityType<SeatEntity>> SEAT =
            ENTITY_TYPES.register("seat", SeatEntity::createEntityType);

    public static void register(IEventBus eventBus) {
        // Must be attached during mod construction, before the registry events fire.
        ENTITY_TYPES.register(eventBus);
    }
}
