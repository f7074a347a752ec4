// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: plain, written from the mod's calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Keys of the vanilla damage types the stand-in deals.
public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> ON_FIRE = key("on_fire");
    ResourceKey<DamageType> LAVA = key("lava");
    ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    ResourceKey<DamageType> FREEZE = key("freeze");
    ResourceKey<DamageType> STARVE = key("starve");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> THROWN = key("thrown");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    // The vanilla types in their plainest data form, for the host to put in the damage type registry.
    static void bootstrap(Registry<DamageType> registry) {
        // Each type gets 0.1 exhaustion here; vanilla gives generic, on_fire, freeze and starve
        // 0.0 and also sets scaling and effects, which this record does not hold.
        Registry.register(registry, GENERIC, new DamageType("generic", 0.1F));
        Registry.register(registry, ON_FIRE, new DamageType("onFire", 0.1F));
        Registry.register(registry, LAVA, new DamageType("lava", 0.1F));
        Registry.register(registry, LIGHTNING_BOLT, new DamageType("lightningBolt", 0.1F));
        Registry.register(registry, FREEZE, new DamageType("freeze", 0.1F));
        Registry.register(registry, STARVE, new DamageType("starve", 0.1F));
        Registry.register(registry, MOB_ATTACK, new DamageType("mob", 0.1F));
        Registry.register(registry, PLAYER_ATTACK, new DamageType("player", 0.1F));
        Registry.register(registry, ARROW, new DamageType("arrow", 0.1F));
        Registry.register(registry, THROWN, new DamageType("thrown", 0.1F));
    }
}
