/*
 * Holds a fixed table of tool processing recipes. Each entry pairs an input ingredient and a tool
 * ingredient with a result stack, a tool tier name, damage per use, a processing time and a
 * handcraft flag. The static lookups first narrow the constants to those whose tool ingredient
 * accepts a given stack, then pick the first one whose input accepts the item, so declaration
 * order decides which entry wins when two overlap. When nothing fits they return null rather than
 * an empty value.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public enum ToolProcessingRecipes {
	/**
	 * The arguments follow the constructor order: input, tool, result, tier name, damage per use,
	 * processing time as a multiple of Stoneworld.SEC, and the handcraft flag.
	 */
	SUGAR(Ingredient.of(Items.SUGAR_CANE),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(Items.SUGAR),"",
		1,Stoneworld.SEC * 5, true), // 5 секунд

	BONE_TO_BONEMEAL(Ingredient.of(Items.BONE),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(Items.BONE_MEAL, 6), "",
		2,Stoneworld.SEC * 5, true),

	SEASHELL_TO_CALCIUM(Ingredient.of(ModItems.SEASHELL_ITEM.get()),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.CALCIUM_CARBONATE.get()), "",
		2,Stoneworld.SEC * 5, true),

	CALCITE_TO_CALCIUM(Ingredient.of(Items.CALCITE),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.CALCIUM_CARBONATE.get(), 2), "",
		4,Stoneworld.SEC * 10, true),


	CHARCOAL_TO_DUST(Ingredient.of(Items.CHARCOAL),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.CHARCOAL_DUST.get(), 4), "",
		2,Stoneworld.SEC * 5, true), // 5 секунд

	SANDSTONE_TO_DUST(Ingredient.of(Items.SANDSTONE),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.SANDSTONE_DUST.get(), 4), "",
		2,Stoneworld.SEC * 5, true), // 5 секунд

	/**
	 * A non-empty tier name such as "stone" or "iron" is stored as is and returned by toolTier().
	 */
	QUARTZ_TO_DUST(Ingredient.of(Items.QUARTZ),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.SANDSTONE_DUST.get(), 4), "stone",
		4,Stoneworld.SEC * 10, true), // 10 секунд

	CORUNDUM_TO_DUST(Ingredient.of(ModItems.CORUNDUM.get()),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.CORUNDUM_DUST.get(), 4), "iron",
		6,Stoneworld.SEC * 15, true), // 15 секунд

	/**
	 * This entry has the highest damage per use in the table, 8, and ties with COPPER_DISK for the
	 * longest time, SEC * 20.
	 */
	DIAMOND_TO_DUST(Ingredient.of(Items.DIAMOND),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.DIAMOND_DUST.get(), 2), "iron",
		8,Stoneworld.SEC * 20, true), // 20 секунд

	// Flour
	FLOUR(Ingredient.of(ModTags.Items.FLOUR),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.FLOUR.get(), 2), "",
		0,Stoneworld.SEC * 5, true), // 5 sec


	// Plate Processing
	COPPER_PLATE(Ingredient.of(Items.COPPER_INGOT),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.COPPER_PLATE.get()), "stone",
		2, Stoneworld.SEC * 10, true), // 10 sec

	IRON_PLATE(Ingredient.of(Items.IRON_INGOT),
		Ingredient.of(ModTags.Items.HAMMER),
		new ItemStack(ModItems.IRON_PLATE.get()), "iron",
		4, Stoneworld.SEC * 15, true), // 15 sec

	// Lens Processing
	GRINDING_WHEEL(Ingredient.of(ModTags.Items.GRINDSTONES),
		Ingredient.of(ModTags.Items.ABRASIVES_BASIC),
		new ItemStack(ModItems.GRINDING_WHEEL.get()), "",
		4, Stoneworld.SEC * 15, true), // 15 секунд

	/**
	 * This entry and GLASS_LENSE are the only ones whose handcraft flag is false.
	 */
	COPPER_DISK(Ingredient.of(ModItems.COPPER_PLATE.get()),
		Ingredient.of(ModTags.Items.ABRASIVES_HARDENED),
		new ItemStack(ModItems.COPPER_DISK.get()), "",
		6, Stoneworld.SEC * 20, false), // 20 секунд

	GLASS_LENSE(Ingredient.of(Items.GLASS_PANE),
		Ingredient.of(ModTags.Items.ABRASIVES_HARDENED),
		new ItemStack(ModItems.GLASS_LENS.get()), "",
		2, Stoneworld.SEC * 15, false), // 15 секунд

	// Copper Wire + Bamboo Fiber нарезать на ножницах
	STRING(Ingredient.of(ModTags.Items.WOOL),
		Ingredient.of(Items.SHEARS),
		new ItemStack(Items.STRING, 4), "",
		1, Stoneworld.SEC * 5, true), // 5 секунд

	/**
	 * These entries all take the exact item Items.SHEARS as the tool rather than a tag.
	 */
	COPPER_WIRE(Ingredient.of(Items.COPPER_BLOCK),
		Ingredient.of(Items.SHEARS),
		new ItemStack(ModItems.COPPER_WIRE.get(), 4), "stone",
		4, Stoneworld.SEC * 15, true), // 15 секунд

	BAMBOO_FIBER(Ingredient.of(Items.BAMBOO),
		Ingredient.of(Items.SHEARS),
		new ItemStack(ModItems.BAMBOO_FIBER.get(), 4), "stone",
		1, Stoneworld.SEC * 15, true); // 15 секунд



	/**
	 * The fields are final, but result holds a single ItemStack shared by every caller of
	 * result(), so changing that stack changes the constant.
	 */
	private final Ingredient input;
	private final Ingredient tool;
	private final ItemStack result;
	private final String toolTier;
	private final int damagePerUse;
	private final int processingTime;
	private final boolean handcraft;

	ToolProcessingRecipes(Ingredient input, Ingredient tool,
                              ItemStack result, String toolTier,
                              int damagePerUse, int processingTime, boolean handcraft) {
		this.input = input;
		this.tool = tool;
		this.result = result;
		this.toolTier = toolTier;
		this.damagePerUse = damagePerUse;
        this.processingTime = processingTime;
        this.handcraft = handcraft;
    }

	public Ingredient input() { return input; }
	public Ingredient tool() { return tool; }
	public ItemStack result() { return result; }
	public String toolTier() { return toolTier; }
	public int damagePerUse() { return damagePerUse; }
    public String getName() {
        // Uses the lowercase of the constant name, such as "bone_to_bonemeal".
        return this.name().toLowerCase(Locale.ROOT);
    }

	// Static Methods
    public static List<ToolProcessingRecipes> getRecipesForTool(ItemStack toolStack) {
		// The list collects every constant whose tool ingredient accepts the stack, in declaration
		// order, and is empty when none does.
		List<ToolProcessingRecipes> recipes = new ArrayList<>();
		for (ToolProcessingRecipes recipe : values()) {
			if (recipe.tool.test(toolStack)) {
				recipes.add(recipe);
			}
		}
		return recipes;
	}

	public static ToolProcessingRecipes getRecipeForIngredient(ItemStack itemStack, ItemStack toolStack) {
		// The first tool-matching recipe whose input accepts the item is returned, and null means
		// the tool fits no recipe for that item.
		List<ToolProcessingRecipes> possibleRecipes = getRecipesForTool(toolStack);
		for (ToolProcessingRecipes recipe : possibleRecipes) {
			if (recipe.input.test(itemStack)) {
				return recipe;
			}
		}
		return null;
	}

	public static ToolProcessingRecipes getRecipeForIngredient(ItemStack itemStack, List<ItemStack> toolStacks) {
		// Tools are tried in list order, so the first tool that yields any recipe decides the
		// result even if a later tool would also fit.
		for (ItemStack tool : toolStacks) {
			ToolProcessingRecipes recipe = getRecipeForIngredient(itemStack, tool);
			if (recipe != null) {
				return recipe;
			}
		}
		return null;
	}

    /**
     * The value is a multiple of Stoneworld.SEC, for example SEC * 15 for IRON_PLATE.
     */
    public int getProcessingTime() {
        return processingTime;
    }

    public boolean isHandcraft() {
        return handcraft;
    }
}
