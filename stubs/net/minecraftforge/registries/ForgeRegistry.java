// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry: plain, written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Collection;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Forge's view of a game registry: every call reads the wrapped Registry.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Registry<V> registry;

    public ForgeRegistry(ResourceKey<Registry<V>> key, Registry<V> registry) {
        this.key = key;
        this.registry = registry;
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override public ResourceLocation getKey(V value) { return registry.getKey(value); }

    @Override public V getValue(ResourceLocation id) { return registry.get(id); }

    @Override public boolean containsKey(ResourceLocation id) { return registry.containsKey(id); }

    @Override public Collection<V> getValues() { return registry.stream().toList(); }
}
