// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType: plain, written from the mod's calls.
package net.minecraft.core.particles;

// A particle type without parameters, so it is its own options.
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(String name) { super(name); }

    @Override
    public SimpleParticleType getType() { return this; }
}
