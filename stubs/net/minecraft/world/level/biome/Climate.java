// Stand-in for Minecraft's net.minecraft.world.level.biome.Climate: plain, written from the mod's calls.
package net.minecraft.world.level.biome;

// The world generator's climate; the host generates no terrain, so its sampler holds nothing.
public class Climate {
    public static final class Sampler {
    }
}
