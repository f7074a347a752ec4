// Stand-in for Mojang's com.mojang.serialization.Codec: plain, written from the mod's calls.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

// Reads a value from, and writes it to, any format given by a DynamicOps.
public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<String> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }

        @Override
        public <T> DataResult<T> encode(String input, DynamicOps<T> ops) {
            return DataResult.success(ops.createString(input));
        }
    };

    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<Boolean> decode(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }

        @Override
        public <T> DataResult<T> encode(Boolean input, DynamicOps<T> ops) {
            return DataResult.success(ops.createBoolean(input));
        }
    };

    Codec<Integer> INT = numeric(Number::intValue);
    Codec<Long> LONG = numeric(Number::longValue);
    Codec<Float> FLOAT = numeric(Number::floatValue);
    Codec<Double> DOUBLE = numeric(Number::doubleValue);

    <T> DataResult<A> decode(DynamicOps<T> ops, T input);

    <T> DataResult<T> encode(A input, DynamicOps<T> ops);

    /**
     * decode returns only the value here; the library's decode returns a pair of the value and the
     * leftover input, and parse keeps just the value.
     */
    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return decode(ops, input);
    }

    /**
     * encode takes no prefix here; the library's encode starts from a prefix, which encodeStart
     * sets to ops.empty().
     */
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        return encode(input, ops);
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<List<E>> decode(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(elements -> {
                    DataResult<List<E>> result = DataResult.success(new ArrayList<>());
                    for (int i = 0; i < elements.size(); i++) {
                        T element = elements.get(i);
                        int index = i;
                        // Decoding halts at the first bad element and keeps no partial list; the
                        // library's list codec decodes every element and returns the good ones as
                        // a partial result alongside the error.
                        result = result.flatMap(list -> elementCodec.decode(ops, element)
                                .mapError(message -> "element " + index + ": " + message)
                                .map(value -> { list.add(value); return list; }));
                    }
                    return result;
                });
            }

            @Override
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops) {
                DataResult<List<T>> result = DataResult.success(new ArrayList<>());
                for (E element : input) {
                    result = result.flatMap(list -> elementCodec.encode(element, ops).map(value -> { list.add(value); return list; }));
                }
                return result.map(ops::createList);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    // A required key of a map.
    default MapCodec<A> fieldOf(String name) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.error(() -> "No key " + name + " in " + input);
                return codec.decode(ops, value).mapError(message -> name + ": " + message);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                return codec.encode(input, ops).map(value -> { prefix.put(name, value); return prefix; });
            }
        };
    }

    // A key that may be absent: reads as defaultValue then, and is left out when the value equals it.
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        Codec<A> codec = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) return DataResult.success(defaultValue);
                return codec.decode(ops, value).mapError(message -> name + ": " + message);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> prefix) {
                if (Objects.equals(input, defaultValue)) return DataResult.success(prefix);
                return codec.encode(input, ops).map(value -> { prefix.put(name, value); return prefix; });
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> codec = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, T input) {
                return codec.decode(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops) {
                return from.apply(input).<A>map(a -> a).flatMap(a -> codec.encode(a, ops));
            }
        };
    }

    private static <N extends Number> Codec<N> numeric(Function<Number, N> convert) {
        return new Codec<>() {
            @Override
            public <T> DataResult<N> decode(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(convert);
            }

            @Override
            public <T> DataResult<T> encode(N input, DynamicOps<T> ops) {
                return DataResult.success(ops.createNumeric(input));
            }
        };
    }
}
