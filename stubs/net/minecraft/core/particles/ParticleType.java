// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType: plain, written from the mod's calls.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    public ParticleType(String name) { this.name = name; }

    @Override
    public String toString() { return "ParticleType[" + name + "]"; }
}
