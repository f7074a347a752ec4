package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.block.behavior.VisualRecipeProcess;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Base of the menus of blocks that run a recipe on their tank: the screens read the tank, the
 * running recipe, its progress and the status.
 */
public abstract class ProcessingMenu<T extends BlockEntity & FluidStoring & VisualRecipeProcess> extends BlockEntityMenu<T> {
    /**
     * The bound lets the getters read both the tank and the recipe process from the block entity
     * without casts.
     */
    protected ProcessingMenu(MenuType<?> menuType, int containerId, T blockEntity) {
        super(menuType, containerId, blockEntity);
    }

    public FluidStorage getFluidStorage() {
        return blockEntity.getFluidStorage(null);
    }

    public int getProcessProgress() {
        // Ticks run in the active recipe, counted against getMaxProcessProgress.
        return blockEntity.getProcessTicks();
    }

    /**
     * The active recipe's duration; 0 without a recipe.
     */
    public int getMaxProcessProgress() {
        return blockEntity.getActiveRecipe() != null ? blockEntity.getActiveRecipe().getDurationTicks() : 0;
    }

    public ProcessingRecipe getActiveRecipe() {
        return blockEntity.getActiveRecipe();
    }

    public String getStatus() {
        // The status depends on the level the block entity sits in.
        return blockEntity.getStatus(blockEntity.getLevel());
    }
}
