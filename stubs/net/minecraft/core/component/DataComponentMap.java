// Stand-in for Minecraft's net.minecraft.core.component.DataComponentMap: plain, written from the mod's calls.
package net.minecraft.core.component;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

// A fixed set of component values by type.
public interface DataComponentMap {
    <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) { return get(type) != null; }

    static Builder builder() { return new Builder(); }

    final class Builder {
        private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            if (value == null) values.remove(type);
            else values.put(type, value);
            return this;
        }

        public DataComponentMap build() {
            Map<DataComponentType<?>, Object> map = Collections.unmodifiableMap(new LinkedHashMap<>(values));
            return new DataComponentMap() {
                @SuppressWarnings("unchecked")
                public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }

                public Set<DataComponentType<?>> keySet() { return map.keySet(); }

                @Override public boolean equals(Object o) {
                    return o instanceof DataComponentMap m && m.keySet().equals(map.keySet())
                            && map.entrySet().stream().allMatch(e -> e.getValue().equals(m.get(e.getKey())));
                }

                @Override public int hashCode() { return map.hashCode(); }

                @Override public String toString() { return map.toString(); }
            };
        }
    }
}
