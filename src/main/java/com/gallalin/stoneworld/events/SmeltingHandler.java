/*
 * Runs one smelter's smelting each tick. tickSmelting first works out a status string by checking,
 * in order, for input, a matching recipe, room for the fluid output and enough heat. Only
 * "smelting" advances progress. "heatingup" keeps the progress it has, and every other status
 * resets it. When progress reaches the recipe's smelt time, finishRecipe takes the ingredients
 * from the slots, fills the output fluid into the smelter's storage, resets progress to "idle" and
 * plays a sound. The status is written back to the smelter after every tick.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.block.blast_furnace.SmelterBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.recipe.SmeltingRecipe;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SmeltingHandler {

	public static void tickSmelting(Level level, BlockPos pos, SmelterBlockEntity smelter) {

		String status = getStatus(smelter);

		// While heating up, progress is neither advanced nor reset, so a smelt that cools down
		// resumes where it stopped.
		if (status.equals("smelting"))
			smelt(level, pos, smelter);
		else if (!status.equals("heatingup"))
			smelter.resetSmeltProgress(status);

		smelter.setStatus(status);
	}

	/**
	 * The checks run in a fixed order and the first failing one names the status. For example, a
	 * smelter that has a valid recipe and full storage reports "blockedoutput" even when it is
	 * also too cold.
	 */
	private static String getStatus(SmelterBlockEntity smelter) {
		// check for input items
		if (smelter.getSmeltIngredients().isEmpty())
			return "noinput";

		List<ItemStack> input = smelter.getSmeltIngredients();
		SmeltingRecipe recipe = getRecipeFor(input);
		if (recipe == null)
			return "invalidrecipe"; // Input set not matching a recipe

		// check if the fluid storage can take the output
		ModFluidStack output = recipe.getOutput();
		FluidStorage fluidStorage = smelter.getFluidStorage(null);

		// An empty storage skips canAccept, so any recipe output counts as fitting into it.
		if (!fluidStorage.isEmpty() && !fluidStorage.canAccept(output))
			return "blockedoutput";

		// then check for heat
		if (!smelter.getHeat().isHotEnough())
			return "heatingup";

		return "smelting";
	}

	/**
	 * Returns the first recipe in SmeltingRecipe.RECIPES whose needs are met, so list order
	 * decides between overlapping recipes. Returns null when none match.
	 */
	private static SmeltingRecipe getRecipeFor(List<ItemStack> input) {
		for (SmeltingRecipe recipe : SmeltingRecipe.RECIPES)
			if (hasAllRequiredIngredients(input, recipe))
				return recipe;

		return null;
	}

	private static boolean hasAllRequiredIngredients(List<ItemStack> items, SmeltingRecipe recipe) {
		for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
			int required = entry.getValue();
			// Counts are summed across all matching stacks. For example, a need of 3 is met by two
			// stacks of 2, since found is 4.
			int found = items.stream()
					.filter(stack -> entry.getKey().test(stack))
					.mapToInt(ItemStack::getCount)
					.sum();

			if (found < required)
				return false;
		}

		return true;
	}

	private static void smelt(Level level, BlockPos pos, SmelterBlockEntity smelter) {
		// Progress is counted before the recipe is looked up again, so the tick that reaches the
		// maximum is the one that finishes the recipe.
		smelter.incrementSmeltProgress();

		int progress = smelter.getSmeltProgress();
		List<ItemStack> input = smelter.getSmeltIngredients();
		SmeltingRecipe recipe = getRecipeFor(input);

		if (recipe == null || input.isEmpty())
			return;

		setActiveRecipe(smelter, recipe);

		if (progress < smelter.getMaxSmeltProgress())
			return;

		finishRecipe(level, pos, smelter, recipe);
	}

	/**
	 * Runs on every smelting tick, so the smelt time and required heat always follow the recipe
	 * that currently matches.
	 */
	private static void setActiveRecipe(SmelterBlockEntity smelter, SmeltingRecipe recipe) {
		smelter.setMaxSmeltProgress(recipe.getSmeltTime());
		smelter.getHeat().setRequiredHeat(recipe.getRequiredHeat());
	}

	private static void finishRecipe(Level level, BlockPos pos, SmelterBlockEntity smelter, SmeltingRecipe recipe) {
		removeSmeltIngredients(smelter, recipe);
		smelter.getFluidStorage(null).fill(recipe.getOutput());
		smelter.onFluidChange(null);
		smelter.resetSmeltProgress("idle");
		playSmeltSound(level, pos);
	}

	/**
	 * Takes items from the slots in slot order until each ingredient's count is used up. For
	 * example, a need of 3 with stacks of 2 and 5 empties the first stack and leaves 4 in the
	 * second.
	 */
	private static void removeSmeltIngredients(SmelterBlockEntity smelter, SmeltingRecipe recipe) {
		for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
			Ingredient ingredient = entry.getKey();
			int toRemove = entry.getValue();

			for (int slot = 0; slot < smelter.getSmeltingSlotCount(); slot++) {
				ItemStack stack = smelter.getSmeltSlot(slot);

				if (ingredient.test(stack)) {
					int removed = Math.min(stack.getCount(), toRemove);
					stack.shrink(removed);
					toRemove -= removed;

					if (toRemove <= 0)
						break;
				}
			}
		}
	}


	/**
	 * Returns the stack that results from adding recipeOutput to outputStack. It returns
	 * ItemStack.EMPTY when the two cannot be combined. For example, 60 plus 8 of the same item
	 * exceeds a stack size of 64, so the result is EMPTY.
	 */
	public static ItemStack getMergeResult(ItemStack outputStack, ItemStack recipeOutput) {
		if (outputStack.isEmpty())
			return recipeOutput.copy();

		if (ItemStack.isSameItemSameComponents(outputStack, recipeOutput)) {
			int total = outputStack.getCount() + recipeOutput.getCount();
			int max = outputStack.getMaxStackSize();

			if (total <= max) {
				ItemStack merged = outputStack.copy();
				merged.grow(recipeOutput.getCount());
				return merged;
			}
		}

		return ItemStack.EMPTY;
	}

	private static void playSmeltSound(Level level, BlockPos pos) {
		level.playSound(
				null,
				pos,
				SoundEvents.FIRE_EXTINGUISH,SoundSource.BLOCKS,
				0.6F, 1.0F + level.random.nextFloat() * 0.4F
				);
	}
}
