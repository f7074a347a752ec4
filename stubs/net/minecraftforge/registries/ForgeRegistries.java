// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries: plain, written from the mod's calls.
package net.minecraftforge.registries;

public class ForgeRegistries {
}
