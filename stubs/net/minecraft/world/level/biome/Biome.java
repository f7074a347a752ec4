// Stand-in for Minecraft's net.minecraft.world.level.biome.Biome: plain, written from the mod's calls.
package net.minecraft.world.level.biome;

// A biome's climate: its base temperature and whether it rains there.
public final class Biome {
    private final float baseTemperature;
    private final boolean hasPrecipitation;

    public Biome(float baseTemperature, boolean hasPrecipitation) {
        this.baseTemperature = baseTemperature;
        this.hasPrecipitation = hasPrecipitation;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    public boolean hasPrecipitation() {
        return hasPrecipitation;
    }
}
