/*
 * Pairs an ingredient with the number of items a recipe needs of it. It is read from JSON through
 * CODEC and sent over the network through STREAM_CODEC, either as one value or as a list.
 */
package com.gallalin.stoneworld.util;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * An ingredient that must be present a number of times, written in recipe JSON as
 * {"ingredient": ..., "count": n}.
 */
public record CountedIngredient(Ingredient ingredient, int count) {
    /**
     * CODEC_NONEMPTY rejects an empty ingredient, while Codec.INT sets no range on count.
     */
    public static final Codec<CountedIngredient> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(CountedIngredient::ingredient),
            Codec.INT.fieldOf("count").forGetter(CountedIngredient::count)
    ).apply(inst, CountedIngredient::new));

    /**
     * The ingredient is written first and the count second, and both are read back in that order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CountedIngredient> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, CountedIngredient::ingredient,
            CodecHelper.INT_CODEC, CountedIngredient::count,
            CountedIngredient::new);

    public static final StreamCodec<RegistryFriendlyByteBuf, List<CountedIngredient>> LIST_STREAM_CODEC =
            CodecHelper.listOf(STREAM_CODEC);
}
