// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: plain, written from the mod's calls.
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
