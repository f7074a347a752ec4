/*
 * A crafting recipe that accepts exactly one stack matching source and one matching target in the
 * grid, with nothing else, and outputs a copy of the target stack with a named property applied by
 * ItemPropertyHandler. matches only checks the grid; assemble sizes the result as the smaller of
 * the summed source and target counts; getRemainingItems then shrinks the input stacks by that
 * amount minus one and plays the source item's sound. Recipes are read from data with the fields
 * source, target and itemProperty, and sent over the network by the stream codec in that same
 * order.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.events.ItemPropertyHandler;
import com.gallalin.stoneworld.util.CodecHelper;
import com.gallalin.stoneworld.util.SoundHelper;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

public record ItemApplyRecipe(Ingredient source,
                              Ingredient target,
                              String itemProperty) implements CraftingRecipe {
    @Override
    public boolean matches(CraftingInput input, Level level) {
        boolean sourceApplied = false;
        boolean targetApplied = false;

        // Each non-empty stack is claimed by the first free role, source before target, and any
        // further stack fails the match, so two source stacks, two target stacks or a third item
        // reject the grid. A stack matching both ingredients is taken as source if no source has
        // been seen yet.
        for (int slot = 0; slot < input.size(); slot++) {
            final ItemStack itemstack = input.getItem(slot);
            if (!itemstack.isEmpty()) {
                if (!sourceApplied && source.test(itemstack))
                    sourceApplied = true;
                else if (!targetApplied && target.test(itemstack))
                    targetApplied = true;
                else
                    return false;
            }
        }
        return sourceApplied && targetApplied;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider provider) {
        // The crafting input carries no level, so the server's overworld is used; it keeps the
        // game time every level shares.
        Level level = ServerLifecycleHooks.getCurrentServer().overworld();
        for (int slot = 0; slot < input.size(); slot++) {
            final ItemStack itemstack = input.getItem(slot);
            // Inside this block the local target shadows the record's target ingredient. If apply
            // returns false, the loop moves on to the next slot matching the ingredient, and EMPTY
            // is returned when none succeeds.
            if (target.test(itemstack)) {
                // For example, 5 salt and 3 saltable items give a result stack of 3.
                int amount = getMaxCraftAmount(input);
                final ItemStack target = itemstack.copyWithCount(amount);
                if (ItemPropertyHandler.apply(target, level, itemProperty))
                    return target;
            }
        }
        return ItemStack.EMPTY;
    }

    /**
     * Returns the smaller of the summed source and target stack counts in the grid.
     */
    private int getMaxCraftAmount(CraftingInput input) {
        int sourceAmount = 0;
        int targetAmount = 0;

        for (int slot = 0; slot < input.size(); slot++) {
            final ItemStack itemstack = input.getItem(slot);
            if (!itemstack.isEmpty()) {
                // The else-if means a stack matching both ingredients counts toward source only.
                if (source.test(itemstack))
                    sourceAmount += itemstack.getCount();
                else if (target.test(itemstack))
                    targetAmount += itemstack.getCount();
            }
        }

        return Math.min(sourceAmount, targetAmount);
    }

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> remains = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        // Computed before any stack is shrunk, since shrinking changes the counts it sums. With 5
        // source and 3 target items crafts is 2, leaving 3 and 1 in the slots; with 1 and 1 it is
        // 0 and nothing is shrunk here.
        final int crafts = getMaxCraftAmount(input) - 1;
        for (int slot = 0; slot < input.size(); slot++) {
            final ItemStack itemstack = input.getItem(slot);
            if (!itemstack.isEmpty())
                itemstack.shrink(crafts);
        }
        // Plays the sound of the first item listed by the source ingredient, whichever source item
        // is actually in the grid.
        SoundHelper.playItemSound(source.getItems()[0]);
        return remains;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // At least two slots are needed, one for the source and one for the target.
        return (width * height) >= 2;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider provider) {
        // There is no fixed result; the output depends on the target stack that assemble finds.
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.ITEM_APPLY_RECIPE.get();
    }

    @Override
    public RecipeType<?> getType() {
        // Registered under the vanilla crafting type, so ordinary crafting grids consider it.
        return RecipeType.CRAFTING;
    }

    @Override
    public CraftingBookCategory category() {
        return CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<ItemApplyRecipe> {

        /**
         * CODEC_NONEMPTY rejects an empty ingredient for source or target.
         */
        public static final MapCodec<ItemApplyRecipe> CODEC = RecordCodecBuilder.mapCodec(instance ->
                instance.group(
                        Ingredient.CODEC_NONEMPTY.fieldOf("source").forGetter(ItemApplyRecipe::source),
                        Ingredient.CODEC_NONEMPTY.fieldOf("target").forGetter(ItemApplyRecipe::target),
                        Codec.STRING.fieldOf("itemProperty").forGetter(ItemApplyRecipe::itemProperty)
                ).apply(instance, ItemApplyRecipe::new)
        );

        /**
         * Field order must match the record's constructor (source, target, itemProperty), because
         * composite passes the decoded values positionally to ItemApplyRecipe::new.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ItemApplyRecipe> STREAM_CODEC =
                StreamCodec.composite(
                        Ingredient.CONTENTS_STREAM_CODEC, ItemApplyRecipe::source,
                        Ingredient.CONTENTS_STREAM_CODEC, ItemApplyRecipe::target,
                        CodecHelper.STRING_CODEC, ItemApplyRecipe::itemProperty,
                        ItemApplyRecipe::new);

        @Override
        public MapCodec<ItemApplyRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ItemApplyRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }

}
