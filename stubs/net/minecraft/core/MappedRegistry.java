// Stand-in for Minecraft's net.minecraft.core.MappedRegistry: plain, written from the mod's calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

// Entries in registration order, looked up by id, key or value; tag -> members sets bound by bindTags.
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * No frozen state is kept, so entries can be added at any time; Minecraft's registry throws
     * once it has been frozen.
     */
    public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (byLocation.containsKey(entryKey.location()))
            throw new IllegalStateException("Duplicate entry in " + key.location() + ": " + entryKey.location());
        if (byValue.containsKey(value))
            throw new IllegalStateException("Value registered twice in " + key.location() + ": " + entryKey.location());
        Holder.Reference<T> ref = new Holder.Reference<>(entryKey, value);
        byLocation.put(entryKey.location(), ref);
        byValue.put(value, ref);
        return ref;
    }

    // Replaces all tags of this registry (the host's data loading calls it).
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        tags.clear();
        Map<Holder.Reference<T>, List<TagKey<T>>> perHolder = new IdentityHashMap<>();
        for (Map.Entry<TagKey<T>, List<Holder<T>>> e : tagMap.entrySet()) {
            tags.put(e.getKey(), List.copyOf(e.getValue()));
            for (Holder<T> h : e.getValue())
                if (h instanceof Holder.Reference<T> ref) perHolder.computeIfAbsent(ref, r -> new ArrayList<>()).add(e.getKey());
        }
        for (Holder.Reference<T> ref : byLocation.values()) ref.bindTags(perHolder.getOrDefault(ref, List.of()));
    }

    public Map<TagKey<T>, List<Holder<T>>> getTags() { return Collections.unmodifiableMap(tags); }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byLocation.get(id);
        return ref == null ? null : ref.value();
    }

    @Override
    public T get(ResourceKey<T> entryKey) {
        return entryKey == null ? null : get(entryKey.location());
    }

    @Override public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    @Override public boolean containsKey(ResourceKey<T> entryKey) { return byLocation.containsKey(entryKey.location()); }

    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> out = new LinkedHashMap<>();
        for (Holder.Reference<T> ref : byLocation.values()) out.put(ref.key(), ref.value());
        return Collections.unmodifiableSet(out.entrySet());
    }

    @Override public int size() { return byLocation.size(); }

    @Override public Stream<T> stream() { return byLocation.values().stream().map(Holder.Reference::value); }

    @Override public Iterator<T> iterator() { return stream().iterator(); }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
        return Optional.ofNullable(byLocation.get(entryKey.location()));
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }

    @Override
    public HolderLookup.RegistryLookup<T> asLookup() {
        return new HolderLookup.RegistryLookup<>() {
            public ResourceKey<? extends Registry<? extends T>> key() { return key; }
            public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return getHolder(entryKey); }
            public Stream<Holder.Reference<T>> listElements() { return List.copyOf(byLocation.values()).stream(); }
        };
    }

    @Override
    public String toString() { return "Registry[" + key.location() + "]"; }
}
