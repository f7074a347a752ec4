// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: plain, written from the mod's calls.
package net.minecraft.world.damagesource;

public class DamageType {
}
