/*
 * Defines a shapeless crafting recipe that takes one pebble-ingredient stack and one
 * flint-ingredient stack and produces a fixed result stack. matches admits only those two stacks,
 * and assemble hands out a copy of the stored result. getRemainingItems decides what stays in the
 * grid: pebble slots empty out, while the flint plays a sound and usually comes back as a single
 * item. The nested Serializer maps the three record fields to data-file keys and a network order.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.util.SoundHelper;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record SharpedStoneRecipe (Ingredient pebble, Ingredient flint, ItemStack result) implements CraftingRecipe {

	@Override
	public boolean matches(CraftingInput input, Level level) {
		boolean hasPebble = false;
		boolean hasFlint = false;

		// As in the repair recipe, a stack matching both ingredients counts as the pebble, and
		// any other non-empty stack rejects the grid.
		for (int i = 0; i < input.size(); i++) {
			ItemStack stack = input.getItem(i);
			if (!hasPebble && pebble.test(stack)) hasPebble = true;
			else if (!hasFlint && flint.test(stack)) hasFlint = true;	
			else if (!stack.isEmpty()) return false;
		}
		return hasPebble && hasFlint;
	}

    @Override
    public NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        // Every slot starts empty, so a pebble slot, which no branch below fills, gives nothing
        // back.
        NonNullList<ItemStack> remains = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        // A new random source is created on each call, separate from the level's random.
        RandomSource random = RandomSource.create();
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (flint.test(stack)) {
                ItemStack copy = stack.copy();
                SoundHelper.playBufferedSound(SoundEvents.FLINTANDSTEEL_USE);
                // nextFloat lies in [0, 1), so the flint survives with 90% chance: a roll of 0.42
                // keeps it, a roll of 0.07 loses it.
                if (random.nextFloat() >= 0.1F) {
                    // The remainder is always one flint, whatever the slot's count.
                    copy.setCount(1);
                    remains.set(i, copy);
                }
                else remains.set(i, ItemStack.EMPTY);
                // only the first flint is handled
                break;
            }
            else if (!pebble.test(stack)) {
                remains.set(i, stack.copy());
            }
        }
        return remains;
    }

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
		// Copying keeps the crafted stack separate from the stored result, so changes to it never
		// reach the recipe.
		return this.result == null ? ItemStack.EMPTY : this.result.copy();
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		return width * height >= 2;	
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		// Unlike assemble, this returns the stored stack itself, not a copy.
		return this.result;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ModRecipes.SHARPED_STONE_RECIPE.get();
	}

	@Override
	public RecipeType<?> getType() {
		return RecipeType.CRAFTING;
	}

	@Override
	public CraftingBookCategory category() {
		return CraftingBookCategory.MISC;
	}

    @Override
    public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> ingredients = NonNullList.create();
        ingredients.add(this.pebble);
        ingredients.add(this.flint);
        return ingredients;
    }

    public static class Serializer implements RecipeSerializer<SharpedStoneRecipe> {

        /**
         * All three keys are required; pebble and flint must be non-empty ingredients and result
         * is a full item stack.
         */
        public static final MapCodec<SharpedStoneRecipe> CODEC =
        		RecordCodecBuilder.mapCodec(inst -> inst
        				.group(
        						Ingredient.CODEC_NONEMPTY.fieldOf("pebble").forGetter(SharpedStoneRecipe::pebble),
        						Ingredient.CODEC_NONEMPTY.fieldOf("flint").forGetter(SharpedStoneRecipe::flint),
        						ItemStack.CODEC.fieldOf("result").forGetter(SharpedStoneRecipe::result)
        						).apply(inst, SharpedStoneRecipe::new)
      		);
        
        /**
         * Fields go over the network in the order pebble, flint, result, matching the constructor.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, SharpedStoneRecipe> STREAM_CODEC =
                StreamCodec.composite(
                        Ingredient.CONTENTS_STREAM_CODEC, SharpedStoneRecipe::pebble,
                        Ingredient.CONTENTS_STREAM_CODEC, SharpedStoneRecipe::flint,
                        ItemStack.STREAM_CODEC, SharpedStoneRecipe::result,
                        SharpedStoneRecipe::new
                );

       @Override
       public MapCodec<SharpedStoneRecipe> codec() {
           return CODEC;
       }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, SharpedStoneRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
