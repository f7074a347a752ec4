// Stand-in for Forge's net.minecraftforge.registries.RegistryObject: plain, written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// Empty until its DeferredRegister has registered the value (on the RegisterEvent of its registry).
public final class RegistryObject<T> implements Supplier<T> {
    /**
     * No equals or hashCode here, so identity compares; Forge compares by name.
     */
    private final ResourceKey<T> key;
    private T value;
    private Registry<T> registry;

    RegistryObject(ResourceKey<T> key) {
        this.key = key;
    }

    void bind(T value, Registry<T> registry) {
        this.value = value;
        this.registry = registry;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + key.location());
        return value;
    }

    public boolean isPresent() { return value != null; }

    public ResourceLocation getId() { return key.location(); }

    public ResourceKey<T> getKey() { return key; }

    public Optional<Holder<T>> getHolder() {
        if (registry == null) return Optional.empty();
        return registry.getHolder(key).map(holder -> holder);
    }

    @Override
    public String toString() { return "RegistryObject[" + key.location() + "]"; }
}
