// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectCategory: plain, written from the mod's calls.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
