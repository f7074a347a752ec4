// Stand-in for Mojang's com.mojang.serialization.DynamicOps: plain, written from the mod's calls.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;

// One serialized format (JSON, NBT ...): how codecs read and build its values.
public interface DynamicOps<T> {
    T empty();

    T createString(String value);

    DataResult<String> getStringValue(T input);

    T createNumeric(Number value);

    DataResult<Number> getNumberValue(T input);

    T createBoolean(boolean value);

    DataResult<Boolean> getBooleanValue(T input);

    T createList(List<T> elements);

    DataResult<List<T>> getList(T input);

    T createMap(Map<String, T> entries);

    /**
     * Gives a plain Map, not Mojang's MapLike.
     */
    DataResult<Map<String, T>> getMap(T input);
}
