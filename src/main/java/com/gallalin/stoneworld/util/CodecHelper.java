/*
 * Supplies StreamCodec instances that write values to a RegistryFriendlyByteBuf and read them
 * back: strings, var-ints, booleans and item stacks, plus factories that build length-prefixed
 * array and list codecs from any element codec. Each decode reads fields in exactly the order its
 * encode writes them, so both ends must use the same codec. The collection factories write the
 * element count as a var-int and then hand each element to the given codec, so they can be nested,
 * for example listOf(ITEMSTACK_CODEC) or arrayOf(STRING_CODEC, String[]::new).
 */
package com.gallalin.stoneworld.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * Implementations of commonly used StreamCodecs.
 */
public class CodecHelper {
    /**
     * Stream Codec for strings.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_CODEC = new StreamCodec<>() {
        @Override
        public String decode(RegistryFriendlyByteBuf buf) {
            return buf.readUtf();
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, String value) {
            buf.writeUtf(value);
        }
    };
    
    /**
     * Stream Codec for integers.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> INT_CODEC = new StreamCodec<>() {
        @Override
        public Integer decode(RegistryFriendlyByteBuf buf) {
            // A var-int takes one byte for 0 to 127 and more bytes as the magnitude grows, so 300
            // takes two bytes and any negative value takes the full five.
            return buf.readVarInt();
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Integer value) {
            buf.writeVarInt(value);
        }
    };

    /**
     * Stream Codec for bools.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL_CODEC = new StreamCodec<>() {
        @Override
        public Boolean decode(RegistryFriendlyByteBuf buf) {
            return buf.readBoolean();
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }
    };

    /**
     * Stream Codec for ItemStacks.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> ITEMSTACK_CODEC = StreamCodec
            .of((buf, stack) -> {
                // A one-byte presence flag comes first. Null and empty stacks both write false, so
                // ItemStack.STREAM_CODEC only ever sees a non-empty stack, and a null sent here
                // decodes as ItemStack.EMPTY.
                if (stack == null || stack.isEmpty()) {
                    buf.writeBoolean(false);
                } else {
                    buf.writeBoolean(true);
                    ItemStack.STREAM_CODEC.encode(buf, stack);
                }
            }, buf -> {
                boolean hasItem = buf.readBoolean();
                if (!hasItem) {
                    return ItemStack.EMPTY;
                } else {
                    return ItemStack.STREAM_CODEC.decode(buf);
                }
            });

    /**
     * Stream Codec for arrays.
     * 
     * @param <T> The element type.
     * @param elementCodec Codec of the element.
     * @param arrayFactory Array factory to allocate a correctly sized array.
     * @return The codec of the array.
     */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, T[]> arrayOf(
        StreamCodec<RegistryFriendlyByteBuf, T> elementCodec, 
        IntFunction<T[]> arrayFactory
    ) {
        return new StreamCodec<>(){
            @Override
            public T[] decode(RegistryFriendlyByteBuf buf) {
                int size = buf.readVarInt();
                // The starting capacity is capped by the bytes left in the buffer. A declared
                // count of 1,000,000 with 40 readable bytes preallocates only 40 slots, and the
                // list still grows if more elements really follow.
                List<T> elements = new ArrayList<>(Math.min(size, buf.readableBytes()));
                for (int i = 0; i < size; i++) {
                    elements.add(elementCodec.decode(buf));
                }
    
                // Generic arrays cannot be created directly, so the caller's factory allocates an
                // array of exactly the decoded length, and toArray fills it in place.
                return elements.toArray(arrayFactory.apply(elements.size()));
            }
    
            @Override
            public void encode(RegistryFriendlyByteBuf buf, T[] array) {
                buf.writeVarInt(array.length);
                for (T element : array) {
                    elementCodec.encode(buf, element);
                }
            }
        };
    }

    /**
     * Stream Codec for lists.
     * 
     * @param <T> The element type.
     * @param elementCodec Codec of the element.
     * @return The codec of the list.
     */
    public static <T> StreamCodec<RegistryFriendlyByteBuf, List<T>> listOf(
        StreamCodec<RegistryFriendlyByteBuf, T> elementCodec
    ) {
        return new StreamCodec<>(){
            @Override
            public List<T> decode(RegistryFriendlyByteBuf buf) {
                int size = buf.readVarInt();
                // The starting capacity has the same bound as in arrayOf, and the result is a
                // mutable ArrayList.
                List<T> list = new ArrayList<>(Math.min(size, buf.readableBytes()));
                for (int i = 0; i < size; i++) {
                    list.add(elementCodec.decode(buf));
                }

                return list;
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, List<T> list) {
                buf.writeVarInt(list.size());
                for (var element : list) {
                    elementCodec.encode(buf, element);
                }
            }
        };
    }
}
