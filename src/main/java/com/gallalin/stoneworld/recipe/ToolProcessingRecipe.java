/*
 * Defines a shapeless crafting recipe that needs one input item and one tool anywhere in the grid
 * and returns a copy of the result. After the craft, the tool goes back into the grid with added
 * damage. matches accepts the grid only when it finds both items and every other slot is empty,
 * with an extra tier test on the tool when toolTier is non-empty. getRemainingItems then decides
 * what is left of the tool. The Serializer reads the same five fields from recipe data and sends
 * them in the same form over the network.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.util.CodecHelper;
import com.gallalin.stoneworld.util.SoundHelper;
import com.gallalin.stoneworld.util.ToolTierHelper;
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

public record ToolProcessingRecipe(
	Ingredient input,
	Ingredient tool,
	ItemStack result,
	String toolTier,
	int damagePerUse
) implements CraftingRecipe {

	@Override
	public boolean matches(CraftingInput inputGrid, Level level) {
		// Both flags must end up true, so an empty grid, or one holding only the input, does not
		// match.
		boolean hasInput = false;
		boolean hasTool = false;

		for (int i = 0; i < inputGrid.size(); i++) {
			ItemStack stack = inputGrid.getItem(i);

			// Input is checked before tool, so an item matching both ingredients counts as input
			// first. Only the first match of each is taken, and any other non-empty item rejects
			// the recipe.
			if (!hasInput && input.test(stack)) {
				hasInput = true;
			} else if (!hasTool && tool.test(stack)) {
				// The tier test runs only when toolTier is non-empty, and a tool that fails it
				// rejects the whole recipe rather than being counted as a stray item.
				if (!toolTier.isEmpty() && !ToolTierHelper.matches(stack, toolTier)) {
					return false;
				}
				hasTool = true;
			} else if (!stack.isEmpty()) {
				return false;
			}
		}

		return hasInput && hasTool;
	}

	@Override
	public NonNullList<ItemStack> getRemainingItems(CraftingInput inputGrid) {
		// Every slot starts as EMPTY, so only slots that take the tool branch below get a
		// leftover.
		NonNullList<ItemStack> remains = NonNullList.withSize(inputGrid.size(), ItemStack.EMPTY);

		for (int i = 0; i < inputGrid.size(); i++) {
			ItemStack stack = inputGrid.getItem(i);

			// Any slot whose item passes the tool ingredient is handled here, with no tier test,
			// since matches has already accepted the grid.
			if (tool.test(stack)) {
				if (stack.isDamageableItem()) {
					// The damage goes on a copy, which becomes the leftover, while the grid still
					// removes one item from the original stack.
					ItemStack copy = stack.copy();
					// A damagePerUse of zero or less counts as 1; with damagePerUse 4, a tool at
					// damage 10 goes to 14.
					int damage = damagePerUse > 0 ? damagePerUse : 1;
					copy.setDamageValue(copy.getDamageValue() + damage);
					SoundHelper.playToolSound(copy);
					// With max damage 100, a tool at 98 plus 4 reaches 102, so one item is removed
					// and a single tool leaves EMPTY in that slot.
					if (copy.getDamageValue() >= copy.getMaxDamage()) {
						copy.shrink(1);
						SoundHelper.playToolBreakSound();
					}
					remains.set(i, copy.isEmpty() ? ItemStack.EMPTY : copy);
				} else {
					// A tool that cannot take damage is used up by one item per craft and plays
					// the break sound. The grid takes that item itself, so nothing is left over.
					SoundHelper.playToolBreakSound();
				}
			}
		}

		return remains;
	}

	@Override
	public ItemStack assemble(CraftingInput input, HolderLookup.Provider provider) {
		// A copy is returned so the crafted stack can be changed without touching the stored
		// result.
		return result.copy();
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// The grid needs at least two slots, one for the input and one for the tool: a 2x1 grid
		// passes and a 1x1 grid does not.
		return width * height >= 2;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider provider) {
		// Unlike assemble, this returns the stored stack itself.
		return result;
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ModRecipes.TOOL_PROCESSING_RECIPE.get();
	}

	@Override
	public RecipeType<?> getType() {
		// Because the type is vanilla CRAFTING, the recipe is looked up along with ordinary
		// crafting table recipes.
		return RecipeType.CRAFTING;
	}

	@Override
	public CraftingBookCategory category() {
		return CraftingBookCategory.MISC;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
		// The list holds the input first and the tool second.
		NonNullList<Ingredient> ingredients = NonNullList.create();
		ingredients.add(input);
		ingredients.add(tool);
		return ingredients;
	}

	public static class Serializer implements RecipeSerializer<ToolProcessingRecipe> {
		/**
		 * Input and tool must be non-empty ingredients, a missing tool_tier becomes "" so no tier
		 * test runs, and a missing damage becomes 1.
		 */
		public static final MapCodec<ToolProcessingRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Ingredient.CODEC_NONEMPTY.fieldOf("input").forGetter(ToolProcessingRecipe::input),
			Ingredient.CODEC_NONEMPTY.fieldOf("tool").forGetter(ToolProcessingRecipe::tool),
			ItemStack.CODEC.fieldOf("result").forGetter(ToolProcessingRecipe::result),
			Codec.STRING.optionalFieldOf("tool_tier", "").forGetter(r -> r.toolTier),
			Codec.INT.optionalFieldOf("damage", 1).forGetter(ToolProcessingRecipe::damagePerUse)
		).apply(inst, ToolProcessingRecipe::new));

		/**
		 * The fields are written in the listed order and read back in that order into the
		 * constructor, so the order must stay the same as the record components.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, ToolProcessingRecipe> STREAM_CODEC = StreamCodec.composite(
			Ingredient.CONTENTS_STREAM_CODEC, ToolProcessingRecipe::input,
			Ingredient.CONTENTS_STREAM_CODEC, ToolProcessingRecipe::tool,
			ItemStack.STREAM_CODEC, ToolProcessingRecipe::result,
			CodecHelper.STRING_CODEC, ToolProcessingRecipe::toolTier,
			CodecHelper.INT_CODEC, ToolProcessingRecipe::damagePerUse,
			ToolProcessingRecipe::new
		);

		@Override
		public MapCodec<ToolProcessingRecipe> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, ToolProcessingRecipe> streamCodec() {
			return STREAM_CODEC;
		}
	}
}
