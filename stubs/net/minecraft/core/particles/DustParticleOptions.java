// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions: plain, written from the mod's calls.
package net.minecraft.core.particles;

public class DustParticleOptions {
}
