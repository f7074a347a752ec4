package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.WaterCarbonatorEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.recipe.ProcessingRecipe;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the water carbonator: its tank and the running process; it has no item slots.
 */
public class ProcessingFluidMenu extends BlockEntityMenu<WaterCarbonatorEntity> {
    public ProcessingFluidMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<WaterCarbonatorEntity>readBlockEntity(inventory, buf));
    }

    public ProcessingFluidMenu(int containerId, Inventory inventory, WaterCarbonatorEntity blockEntity) {
        super(ModMenuTypes.PROCESSING_FLUID_MENU.get(), containerId, blockEntity);
        addPlayerInventory(inventory);
    }

    public SoundEvent getOpeningSound() {
        return blockEntity.getOpeningSound();
    }

    public SoundEvent getClosingSound() {
        return blockEntity.getClosingSound();
    }

    public FluidStorage getFluidStorage() {
        return blockEntity.getFluidStorage(null);
    }

    public int getProcessProgress() {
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
        return blockEntity.getStatus(blockEntity.getLevel());
    }
}
