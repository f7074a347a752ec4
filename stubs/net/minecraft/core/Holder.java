// Stand-in for Minecraft's net.minecraft.core.Holder: plain, written from the mod's calls.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    // Forge's Supplier-style accessor.
    default T get() { return value(); }

    boolean is(ResourceLocation id);

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    Optional<ResourceKey<T>> unwrapKey();

    Stream<TagKey<T>> tags();

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    // A value outside any registry: no key, no tags.
    record Direct<T>(T value) implements Holder<T> {
        public boolean is(ResourceLocation id) { return false; }
        public boolean is(ResourceKey<T> key) { return false; }
        public boolean is(TagKey<T> tag) { return false; }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
        public Stream<TagKey<T>> tags() { return Stream.empty(); }
    }

    // A registry entry: its key, its value and the tags the registry bound to it.
    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        /**
         * Starts empty, so is(tag) gives false and tags() gives nothing before bindTags;
         * Minecraft's reference throws until its tags are bound.
         */
        private final Set<TagKey<T>> tags = new HashSet<>();

        public Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        public T value() {
            if (value == null) throw new IllegalStateException("Unbound holder " + key);
            return value;
        }

        public boolean isBound() { return value != null; }

        void bindValue(T value) { this.value = value; }

        void bindTags(Collection<TagKey<T>> newTags) {
            tags.clear();
            tags.addAll(newTags);
        }

        public boolean is(ResourceLocation id) { return key.location().equals(id); }
        public boolean is(ResourceKey<T> other) { return key.equals(other); }
        public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        public Stream<TagKey<T>> tags() { return tags.stream(); }

        @Override
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
