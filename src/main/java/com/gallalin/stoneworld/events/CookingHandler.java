/*
 * Advances cooking for each occupied slot of a cooker: each call adds one to that slot's progress,
 * then checks it against the recipe matched for the slot's item. A recipe input becomes the recipe
 * output once progress reaches the cook time. A matched item still in the slot at twice the cook
 * time goes through the overcook step.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.block.behavior.CookerBlockEntity;
import com.gallalin.stoneworld.recipe.CookingRecipe;
import com.gallalin.stoneworld.util.ModTags;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class CookingHandler {

	
	/**
	 * Overcook threshold as a multiple of the cook time; a cook time of 200 gives a threshold of
	 * 400.
	 */
	public static float OVERCOOK_MULTIPLIER = 2.0F;
	
	public static void tickCooking(Level level, BlockPos pos, CookerBlockEntity cooker) {
        for (int i = 0; i < cooker.getCookSlotCount(); i++) {
            if (!cooker.getCookingStack(i).isEmpty()) {
                cooker.incrementCookProgress(i);
                int progress = cooker.getCookProgress(i);
                tryCooking(level, pos, i, cooker, progress);
            }
        }
    }
	
	private static void tryCooking(Level level, BlockPos pos, int slot, CookerBlockEntity cooker, int progress) {
    	// If the item matches no recipe as an input, the lookup is repeated with false, so a
    	// non-input item can still match a recipe and reach the overcook branch.
    	boolean isInput = CookingRecipe.getRecipeFor(cooker.getCookingStack(slot).getItem(), true) != null;
        // Check if the item in the slot has a valid recipe
        CookingRecipe recipe = CookingRecipe.getRecipeFor(cooker.getCookingStack(slot).getItem(), isInput);
        if (recipe == null || cooker.getCookingStack(slot).isEmpty()) return;

        int cookTime = recipe.getCookTime();
        cooker.setMaxCookProgress(slot, cookTime);

        // Example with cook time 100: progress 100 to 199 finishes an input, while 200 or more
        // overcooks any matched item; only inputs can finish.
        if (isInput && progress >= cookTime && progress < cookTime*OVERCOOK_MULTIPLIER) {
            // If the recipe is fully cooked but not reached the burn threshold, finish cooking
            finishRecipe(level, pos, slot, cooker, recipe);
        } else if (progress >= cookTime * OVERCOOK_MULTIPLIER) {
            // Overcooked — destroy the item
            overcookRecipe(level, pos, slot, cooker);
        }
    }

	private static void finishRecipe(Level level, BlockPos pos, int slot, CookerBlockEntity cooker, CookingRecipe recipe) {
        ItemStack input = cooker.getCookingStack(slot);
        ItemStack result = new ItemStack(recipe.getOutput());

        copyMetadata(input, result);
        cooker.handleCookedStack(slot, result);
        // Progress resets after the swap, so the cooked output counts toward overcooking from
        // zero.
        cooker.resetCookProgress(slot);

        playBurnSound(level, pos);
    }

	private static void overcookRecipe(Level level, BlockPos pos, int slot, CookerBlockEntity cooker) {
        ItemStack overcooked = cooker.pullStackInSlot(slot);
        // Heat-stable items are pulled from the slot but not shrunk, and get no burn effect or
        // sound.
        if (!overcooked.is(ModTags.Items.HEAT_STABLE)) {
			overcooked.shrink(1);
			ParticleHelper.showBurnedEffect(level, pos);
	        playBurnSound(level, pos);
        }
    }
	
	private static void copyMetadata(ItemStack input, ItemStack output) {
        // Copy all data components (name, lore, etc.)
        output.applyComponents(input.getComponents());
    }




    private static void playBurnSound(Level level, BlockPos pos) {
        level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 0.5f, 1.2f);
    }
    
    
	
}
