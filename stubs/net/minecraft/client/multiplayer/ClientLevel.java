// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: plain, written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<Biome> biome) {
        super(dimension, registryAccess, biome, true);
    }
}
