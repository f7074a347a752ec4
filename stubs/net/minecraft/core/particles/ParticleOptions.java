// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions: plain, written from the mod's calls.
package net.minecraft.core.particles;

// What a particle is: its type and the type's parameters.
public interface ParticleOptions {
    ParticleType<?> getType();
}
