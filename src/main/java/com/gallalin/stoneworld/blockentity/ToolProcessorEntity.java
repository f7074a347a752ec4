/*
 * A contract for block entities that turn an input into an output using tools over a recipe's
 * processing time. Implementers supply the state accessors. The default methods derive the maximum
 * progress from the active recipe, save and load recipe and progress to NBT, and clear both on
 * reset.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.recipe.ToolProcessingRecipes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Interface for a block entity that can process items with tools. */
public interface ToolProcessorEntity {
	// general get/set
	ToolProcessingRecipes getActiveRecipe();
	void setActiveRecipe(ToolProcessingRecipes toolRecipe);
	int getProgress();
	void setProgress(int process);

	/**
	 * This is zero with no active recipe, so progress checks see no work to do.
	 */
	default int getMaxProgress() { return getActiveRecipe() != null ? getActiveRecipe().getProcessingTime() : 0; }
	String getStaus();
	void setStatus(String status);

	// save & load methods
	default void saveToNBT(CompoundTag nbt) {
		// Progress is written only alongside a recipe, so an idle processor saves neither key.
		if (getActiveRecipe() != null) {
			nbt.putString("ActiveToolRecipe", getActiveRecipe().name());
			nbt.putInt("Progress", getProgress());
		}
	}

	// save & load methods
	default void loadFromNBT(CompoundTag nbt) {
		// Each key is read on its own. A tag with no recipe leaves the current recipe unchanged,
		// and valueOf throws if the saved name matches no constant.
		if (nbt.contains("ActiveToolRecipe")) {
			String recipeName = nbt.getString("ActiveToolRecipe");
			ToolProcessingRecipes recipe = ToolProcessingRecipes.valueOf(recipeName);
			setActiveRecipe(recipe);
		}
		if (nbt.contains("Progress"))
			setProgress(nbt.getInt("Progress"));
	}

	// handling item inputs and tools
	ItemStack getInput();
	ItemStack getOutput();
	void setOutput(ItemStack stack);
	List<ItemStack> getTools();
	default void applyDamage(int amount) {} // stub for damages

	default void reset() {
		setActiveRecipe(null);
		setProgress(0);
		// refresh runs after both values are cleared, so whatever it publishes sees no recipe and
		// zero progress.
		refresh();
	}

	boolean isProcessing();
	boolean canProcess();
	void refresh();
	BlockPos getBlockPos();
}
