// Stand-in for Minecraft's net.minecraft.core.particles.BlockParticleOption: plain, written from the mod's calls.
package net.minecraft.core.particles;

public class BlockParticleOption {
}
