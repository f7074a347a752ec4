/*
 * Builds the water carbonator's menu, which holds only the player's inventory. Its screen reads
 * the tank, the recipe, the progress and the status through the processing base class, and the
 * sounds from the block entity.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.WaterCarbonatorEntity;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the water carbonator: its tank and the running process; it has no item slots.
 */
public class ProcessingFluidMenu extends ProcessingMenu<WaterCarbonatorEntity> {
    public ProcessingFluidMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<WaterCarbonatorEntity>readBlockEntity(inventory, buf));
    }

    public ProcessingFluidMenu(int containerId, Inventory inventory, WaterCarbonatorEntity blockEntity) {
        super(ModMenuTypes.PROCESSING_FLUID_MENU.get(), containerId, blockEntity);
        // No block slots are added before this call, so the first slots of the menu belong to the
        // player.
        addPlayerInventory(inventory);
    }

    public SoundEvent getOpeningSound() {
        return blockEntity.getOpeningSound();
    }

    public SoundEvent getClosingSound() {
        return blockEntity.getClosingSound();
    }
}
