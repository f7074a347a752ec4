/*
 * Keeps a global, mutable list of smelting recipes, each mapping ingredients to required counts
 * and producing a fluid stack after a set time at a minimum heat. The static block fills RECIPES
 * once, when the class is first initialized, through the two add overloads; the single-item
 * overload wraps the item as an ingredient with count 1. Other code can append entries through
 * add, and nothing here removes or deduplicates them.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.Tags;

public class SmeltingRecipe {

    /**
     * List order is insertion order; since any call to add first initializes the class, the static
     * block's entries always come first.
     */
    public static final List<SmeltingRecipe> RECIPES = new ArrayList<>();
    
    /**
     * Keys are ingredients and values the count needed of each; Map.of gives these maps no fixed
     * iteration order.
     */
    private final Map<Ingredient, Integer> ingredients;
    private final ModFluidStack output;
    private final int smeltTime;
    /**
     * Values in the table below range from 325 for lead to 1600 for an iron block.
     */
    private final int requiredHeat;

    public SmeltingRecipe(Map<Ingredient, Integer> ingredients, ModFluidStack output, int smeltTime, int requiredHeat) {
        this.ingredients = ingredients;
        this.output = output;
        this.smeltTime = smeltTime;
        this.requiredHeat = requiredHeat;
    }
    
    public Map<Ingredient, Integer> getIngredients() {
    	return this.ingredients;
    }
    
    public ModFluidStack getOutput() {
    	return this.output;
    }
    
    public int getSmeltTime() {
    	return this.smeltTime;
    }
    
    public int getRequiredHeat() {
    	return this.requiredHeat;
    }

	/**
	 * Same as the single-item overload but for multi-ingredient recipes; neededHeat is stored as
	 * requiredHeat.
	 */
	public static void add(Map<Ingredient, Integer> ingredients, ModFluidStack output, int smeltTime, int neededHeat) {
		RECIPES.add(new SmeltingRecipe(ingredients, output, smeltTime, neededHeat));
	}
	
	public static void add(Item item, ModFluidStack output, int smeltTime, int neededHeat) {
		RECIPES.add(new SmeltingRecipe(Map.of(Ingredient.of(item), 1), output, smeltTime, neededHeat));
	}
	
	/**
	 * Runs when the class is first initialized, so the ModItems and ModFluids entries resolved
	 * here with get() must already be available at that point.
	 */
	static
	{
		//main metals
		SmeltingRecipe.add(ModItems.IRON_SAND.get(), new ModFluidStack(ModFluids.MOLTEN_IRON.get(), 50), Stoneworld.SEC*10, 1250);
		// Fluid amounts follow one scale: raw ore or an ingot gives 100, a block 900 (nine ingots)
		// and a nugget 10, while iron sand gives 50; times are multiples of Stoneworld.SEC.
		SmeltingRecipe.add(Items.RAW_IRON, new ModFluidStack(ModFluids.MOLTEN_IRON.get(), 100), Stoneworld.SEC*20, 1500);
		SmeltingRecipe.add(Items.IRON_INGOT, new ModFluidStack(ModFluids.MOLTEN_IRON.get(), 100), Stoneworld.SEC*20, 1500);
		SmeltingRecipe.add(Items.IRON_BLOCK, new ModFluidStack(ModFluids.MOLTEN_IRON.get(), 900), Stoneworld.SEC*30, 1600);
		SmeltingRecipe.add(Items.IRON_NUGGET, new ModFluidStack(ModFluids.MOLTEN_IRON.get(), 10), Stoneworld.SEC*5, 1250);
		SmeltingRecipe.add(Items.RAW_COPPER, new ModFluidStack(ModFluids.MOLTEN_COPPER.get(), 100), Stoneworld.SEC*10, 1000);
		SmeltingRecipe.add(Items.COPPER_INGOT, new ModFluidStack(ModFluids.MOLTEN_COPPER.get(), 100), Stoneworld.SEC*10, 1000);
		SmeltingRecipe.add(Items.COPPER_BLOCK, new ModFluidStack(ModFluids.MOLTEN_COPPER.get(), 900), Stoneworld.SEC*20, 1100);
		SmeltingRecipe.add(Items.RAW_GOLD, new ModFluidStack(ModFluids.MOLTEN_GOLD.get(), 100), Stoneworld.SEC*10, 1100);
		SmeltingRecipe.add(Items.GOLD_INGOT, new ModFluidStack(ModFluids.MOLTEN_GOLD.get(), 100), Stoneworld.SEC*10, 1100);
		SmeltingRecipe.add(Items.GOLD_BLOCK, new ModFluidStack(ModFluids.MOLTEN_GOLD.get(), 900), Stoneworld.SEC*20, 1200);
		SmeltingRecipe.add(Items.GOLD_NUGGET, new ModFluidStack(ModFluids.MOLTEN_GOLD.get(), 10), Stoneworld.SEC*5, 1000);
		SmeltingRecipe.add(ModItems.RAW_LEAD.get(), new ModFluidStack(ModFluids.MOLTEN_LEAD.get(), 100), Stoneworld.SEC*10, 325);
		SmeltingRecipe.add(ModItems.LEAD_INGOT.get(), new ModFluidStack(ModFluids.MOLTEN_LEAD.get(), 100), Stoneworld.SEC*10, 325);
		SmeltingRecipe.add(ModItems.RAW_SILVER.get(), new ModFluidStack(ModFluids.MOLTEN_SILVER.get(), 100), Stoneworld.SEC*10, 950);
		SmeltingRecipe.add(ModItems.SILVER_INGOT.get(), new ModFluidStack(ModFluids.MOLTEN_SILVER.get(), 100), Stoneworld.SEC*10, 950);
		SmeltingRecipe.add(ModItems.SILVER_NUGGET.get(), new ModFluidStack(ModFluids.MOLTEN_SILVER.get(), 10), Stoneworld.SEC*5, 900);
		SmeltingRecipe.add(ModItems.RAW_CINNABAR.get(), new ModFluidStack(ModFluids.QUICKSILVER.get(), 100), Stoneworld.SEC*10, 580);
		
		//glass
		SmeltingRecipe.add(Map.of(
				Ingredient.of(Tags.Items.GLASS_BLOCKS), 1), 
				new ModFluidStack(ModFluids.MOLTEN_STAINED_GLASS.get(), 900), 
				Stoneworld.SEC*45, 1000);
		// A pane gives 100 against 900 for a glass block, at the same time and heat.
		SmeltingRecipe.add(Map.of(
				Ingredient.of(Tags.Items.GLASS_PANES), 1),  
				new ModFluidStack(ModFluids.MOLTEN_STAINED_GLASS.get(), 100), 
				Stoneworld.SEC*45, 1000);
		
		// Example: 7 quartz sand, 2 sodium carbonate, 1 calcium carbonate and 1 lead ingot, 11
		// items in all, give 1000 of molten glass; without the lead ingot the next entry gives
		// molten stained glass instead.
		SmeltingRecipe.add(Map.of(
				Ingredient.of(ModItems.QUARTZ_SAND.get()), 7,
				Ingredient.of(ModItems.SODIUM_CARBONATE.get()), 2, 
				Ingredient.of(ModItems.CALCIUM_CARBONATE.get()), 1, 
				Ingredient.of(ModItems.LEAD_INGOT.get()), 1), 
				new ModFluidStack(ModFluids.MOLTEN_GLASS.get(), 1000), 
				Stoneworld.SEC*45, 1000);
		SmeltingRecipe.add(Map.of(
				Ingredient.of(ModItems.QUARTZ_SAND.get()), 7, 
				Ingredient.of(ModItems.SODIUM_CARBONATE.get()), 2, 
				Ingredient.of(ModItems.CALCIUM_CARBONATE.get()), 1),  
				new ModFluidStack(ModFluids.MOLTEN_STAINED_GLASS.get(), 1000), 
				Stoneworld.SEC*45, 1000);
	}
}
