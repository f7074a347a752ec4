// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect: plain, written from the mod's calls.
package net.minecraft.world.effect;

public class MobEffect {
}
