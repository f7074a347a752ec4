// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource: plain, written from the mod's calls.
package net.minecraft.world.damagesource;

public class DamageSource {
}
