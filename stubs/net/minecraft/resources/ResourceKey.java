// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: plain, written from the mod's calls.
package net.minecraft.resources;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.world.level.LevelReader;

public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        // Keys are not interned here: each call builds a new object, so compare keys with equals.
        // The game returns one shared instance for each registry and location pair.
        return new ResourceKey<>(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        return new ResourceKey<>(ROOT, location);
    }

    public ResourceLocation location() { return location; }

    public ResourceLocation registry() { return registryName; }

    public boolean isFor(ResourceKey<? extends Registry<?>> registryKey) {
        return registryName.equals(registryKey.location());
    }

    // Forge's shortcut: the holder of this key in the provider's registry of the same name.
    @SuppressWarnings("unchecked")
    public Holder<T> getOrThrow(HolderLookup.Provider provider) {
        ResourceKey<Registry<T>> registryKey = new ResourceKey<>(ROOT, registryName);
        return provider.lookupOrThrow(registryKey).getOrThrow(this);
    }

    public Holder<T> getOrThrow(LevelReader level) { return getOrThrow(level.registryAccess()); }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && registryName.equals(k.registryName) && location.equals(k.location);
    }

    @Override
    public int hashCode() { return 31 * registryName.hashCode() + location.hashCode(); }

    @Override
    public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
