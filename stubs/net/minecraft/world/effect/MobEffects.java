// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects: plain, written from the mod's calls.
package net.minecraft.world.effect;

public class MobEffects {
}
