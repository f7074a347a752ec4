// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: plain, written from the mod's calls.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
        return this.<E>registry(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry " + registryKey.location()));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        return this.<T>registry(registryKey).map(Registry::asLookup);
    }

    static Writable create() { return new Writable(); }

    // The built-in registries plus the data-driven ones the host adds (damage types, enchantments ...).
    final class Writable implements RegistryAccess {
        private final Map<ResourceLocation, Registry<?>> added = new LinkedHashMap<>();

        public <E> MappedRegistry<E> add(MappedRegistry<E> registry) {
            added.put(registry.key().location(), registry);
            return registry;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
            // Added registries are searched before built-in ones, so one added under a built-in
            // location hides it; create() and Writable have no counterpart in the game.
            Registry<?> found = added.get(registryKey.location());
            if (found == null) found = BuiltInRegistries.REGISTRY.get(registryKey.location());
            return Optional.ofNullable((Registry<E>) found);
        }
    }
}
