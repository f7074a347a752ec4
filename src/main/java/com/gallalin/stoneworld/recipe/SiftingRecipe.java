/*
 * Holds a fixed table of sifting inputs, each an ingredient mapped to possible output stacks with
 * a float value per output. getRecipeFor walks the constants in declaration order and returns the
 * first whose ingredient accepts the stack, or null when none does; callers then read input() and
 * outputs(). The values are stored as given and need not sum to one: DIRT totals 0.89 while
 * QUARTZ_SAND totals 1.0.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.item.ModItems;

import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * The ModItems entries are resolved with get() once, when the enum is initialized, not at each
 * lookup.
 */
public enum SiftingRecipe {
	
	//@formatter:off
	DIRT(
		Ingredient.of(Items.DIRT),
		Map.of(
			new ItemStack(Items.CLAY_BALL), .4f,
			new ItemStack(Items.FLINT), .2f,
			new ItemStack(Items.WHEAT_SEEDS), .1f,
			new ItemStack(ModItems.FOXTAIL_SEEDS.get()), .1f,
			new ItemStack(Items.BEETROOT_SEEDS), .05f,
			new ItemStack(Items.PUMPKIN_SEEDS), .02f,
			new ItemStack(Items.MELON_SEEDS), .02f
		)
	),
	MUD(
		Ingredient.of(Items.MUD),
		Map.of(
			new ItemStack(Items.CLAY_BALL), .5f,
			new ItemStack(Items.WHEAT_SEEDS), .1f,
			new ItemStack(Items.BEETROOT_SEEDS), .05f
		)
	),
	COARSE_DIRT(
		Ingredient.of(Items.COARSE_DIRT),
		Map.of(
			new ItemStack(Items.FLINT), .3f,
			new ItemStack(Items.DIRT), .2f,
			new ItemStack(Items.GRAVEL), .1f
		)
	),
	ROOTED_DIRT(
		Ingredient.of(Items.ROOTED_DIRT),
		Map.of(
			new ItemStack(Items.STICK), .4f,
			new ItemStack(Items.WHEAT_SEEDS), .2f,
			new ItemStack(Items.BEETROOT_SEEDS), .1f,
			new ItemStack(Items.CLAY_BALL), .1f
		)
	),
	GRASS_BLOCK(
		Ingredient.of(Items.GRASS_BLOCK),
		Map.of(
			new ItemStack(Items.WHEAT_SEEDS), .2f,
			new ItemStack(ModItems.FOXTAIL_SEEDS.get()), .1f,
			new ItemStack(Items.BEETROOT_SEEDS), .15f,
			new ItemStack(Items.MELON_SEEDS), .1f,
			new ItemStack(Items.PUMPKIN_SEEDS), .1f,
			new ItemStack(Items.STICK), .1f,
			new ItemStack(Items.CLAY_BALL), .05f
		)
	),
	GRAVEL(
		Ingredient.of(Items.GRAVEL),
		Map.of(
			new ItemStack(ModItems.PEBBLE.get()), .5f,
			new ItemStack(Items.FLINT), .2f,
			new ItemStack(Items.IRON_NUGGET), .1f,
			new ItemStack(Items.GOLD_NUGGET), .1f,
			new ItemStack(ModItems.SILVER_NUGGET.get()), .05f
		)
	),
	SAND(
		Ingredient.of(Items.SAND),
		Map.of(
			new ItemStack(ModItems.SEASHELL_ITEM.get()), .3f,
			new ItemStack(ModItems.QUARTZ_SAND.get()), .2f,
			new ItemStack(ModItems.IRON_SAND.get()), .1f
		)
	),
	RED_SAND(
		Ingredient.of(Items.RED_SAND),
		Map.of(
			new ItemStack(ModItems.QUARTZ_DUST.get()), .1f,
			new ItemStack(ModItems.IRON_SAND.get()), .3f
		)
	),
	QUARTZ_SAND(
		Ingredient.of(ModItems.QUARTZ_SAND.get()),
		Map.of(
			new ItemStack(ModItems.QUARTZ_DUST.get()), .9f,
			new ItemStack(Items.QUARTZ), .1f
		)
	);
	//@formatter:on
	
	private final Ingredient input;
	/**
	 * Map.of builds an immutable map with unspecified iteration order and takes at most ten
	 * key-value pairs, so a constant with more outputs would need Map.ofEntries; ItemStack does
	 * not override equals, so get() with another stack of the same item finds nothing.
	 */
	private final Map<ItemStack, Float> outputs;
	
	private SiftingRecipe(Ingredient input, Map<ItemStack, Float> outputs) {
		this.input = input;
		this.outputs = outputs;
	}
	
	public Ingredient input() {
		return this.input;
	}
	
	public Map<ItemStack, Float> outputs() {
		// Returns the same map and stack instances on every call, shared by all callers.
		return this.outputs;
	}
	
	public static SiftingRecipe getRecipeFor(ItemStack stack) {
		for (SiftingRecipe r : SiftingRecipe.values()) {
			// When two inputs accept the same stack, the earlier constant wins.
			if (r.input.test(stack)) return r;
		}
		return null;
	}
	
}
