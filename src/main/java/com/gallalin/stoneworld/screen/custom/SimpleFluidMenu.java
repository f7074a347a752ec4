/*
 * Builds the chimney's menu with the player's inventory as its only slots. It passes the chimney's
 * tank and its opening and closing sounds through from the block entity, so the screen can draw
 * the tar level.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.ChimneyEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the blast furnace chimney: its tar tank; it has no item slots.
 */
public class SimpleFluidMenu extends BlockEntityMenu<ChimneyEntity> {
    public SimpleFluidMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // Reads the block entity from the buffer and hands it to the other constructor, so both
        // paths build one layout.
        this(containerId, inventory, BlockEntityMenu.<ChimneyEntity>readBlockEntity(inventory, buf));
    }

    public SimpleFluidMenu(int containerId, Inventory inventory, ChimneyEntity blockEntity) {
        super(ModMenuTypes.SIMPLE_FLUID_MENU.get(), containerId, blockEntity);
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
}
