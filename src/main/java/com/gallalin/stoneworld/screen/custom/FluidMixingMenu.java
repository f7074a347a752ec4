/*
 * Builds the fluid mixer's menu from two item slots and the player's inventory. The tank, the
 * running recipe, its progress and the status come from the processing base class, and the two
 * sounds come straight from the block entity.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the fluid mixers: the two vessel slots above and below the Mix button, the
 * mixer's tank and the running process.
 */
public class FluidMixingMenu extends ProcessingMenu<FluidMixerBlockEntity> {
    public FluidMixingMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // Reads the block entity from the buffer and passes it to the other constructor, so both
        // paths build the same slots.
        this(containerId, inventory, BlockEntityMenu.<FluidMixerBlockEntity>readBlockEntity(inventory, buf));
    }

    public FluidMixingMenu(int containerId, Inventory inventory, FluidMixerBlockEntity blockEntity) {
        super(ModMenuTypes.FLUID_MIXING_MENU.get(), containerId, blockEntity);
        addBlockSlot(blockEntity.getItemHandler(), 0, 80, 17);
        // Handler slot 1 sits 38 pixels below slot 0 in the same column, at y 55 against 17, which
        // leaves the gap for the button.
        addBlockSlot(blockEntity.getItemHandler(), 1, 80, 55);
        addPlayerInventory(inventory);
    }

    public SoundEvent getOpeningSound() {
        return blockEntity.getOpeningSound();
    }

    public SoundEvent getClosingSound() {
        return blockEntity.getClosingSound();
    }
}
