/*
 * Holds the resource keys for this mod's custom damage types and builds DamageSource objects from
 * them. Each factory resolves its key against the damage-type registry of the given level when
 * called. The type definitions must therefore be present in that registry, or getHolderOrThrow
 * throws. The sources built here have no attacking or direct entity.
 */
package com.gallalin.stoneworld.damage;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

public class ModDamageTypes {
    /**
     * Keys only name entries in the "stoneworld" namespace; the damage types themselves come from
     * the level's registry.
     */
    public static final ResourceKey<DamageType> TRAP = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "trap")
    );
    public static final ResourceKey<DamageType> ACID = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "acid")
    );

    /**
     * TOXIC has no named factory below; fromKey builds a source for it.
     */
    public static final ResourceKey<DamageType> TOXIC = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "toxic")
    );

    public static final ResourceKey<DamageType> INFECTION = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "infection")
    );

    public static final ResourceKey<DamageType> DEHYDRATION = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "dehydration")
    );

    public static final ResourceKey<DamageType> FEVER = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "fever")
    );

    public static final ResourceKey<DamageType> BLEEDING = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "bleeding")
    );

    public static final ResourceKey<DamageType> HEAT = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "heat")
    );

    public static final ResourceKey<DamageType> GAS = ResourceKey.create(
            Registries.DAMAGE_TYPE,
            ResourceLocation.fromNamespaceAndPath("stoneworld", "gas")
    );

    /**
     * Looks the holder up on each call rather than caching it, so the result always matches the
     * registry of the level passed in.
     */
    public static DamageSource trap(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(TRAP));
    }
    public static DamageSource acid(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(ACID));
    }
    public static DamageSource infection(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(INFECTION));
    }
    public static DamageSource dehydration(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(DEHYDRATION));
    }
    public static DamageSource fever(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(FEVER));
    }
    /**
     * The key behind this factory shares its name with the bleeding effect that DamageHandler
     * applies, but the two are separate registries.
     */
    public static DamageSource bleeding(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(BLEEDING));
    }
    public static DamageSource heat(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(HEAT));
    }
    public static DamageSource gas(Level level){
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(GAS));
    }

    /**
     * General form of the named factories. It accepts any damage-type key, including vanilla ones,
     * and throws when the key is absent from the level's registry.
     */
    public static DamageSource fromKey(Level level, ResourceKey<DamageType> key) {
        return new DamageSource(level.registryAccess()
                .registryOrThrow(Registries.DAMAGE_TYPE)
                .getHolderOrThrow(key));
    }

}
