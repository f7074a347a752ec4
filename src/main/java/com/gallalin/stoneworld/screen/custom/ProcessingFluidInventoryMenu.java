/*
 * Builds the menu shared by the processing vessels: nine item-handler slots in a 3x3 grid and then
 * the player's inventory. The tank, the active recipe, the progress and the status come from the
 * processing base class, and the sounds come from the block entity.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the processing vessels (pot, barrel, glass pot, cooking pot, boiler, condenser,
 * earthenware): their item slots, tank and the running process.
 */
public class ProcessingFluidInventoryMenu extends ProcessingMenu<ItemAndFluidProcessingBlockEntity> {
    public ProcessingFluidInventoryMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<ItemAndFluidProcessingBlockEntity>readBlockEntity(inventory, buf));
    }

    public ProcessingFluidInventoryMenu(int containerId, Inventory inventory, ItemAndFluidProcessingBlockEntity blockEntity) {
        super(ModMenuTypes.PROCESSING_FLUID_INVENTORY_MENU.get(), containerId, blockEntity);
        for (int i = 0; i < 9; i++) {
            // Uses the same grid as the hopper menu, with columns at x 116, 134 and 152; for
            // example, i = 2 sits at (152, 17).
            addBlockSlot(blockEntity.getItemHandler(), i, 116 + (i % 3) * 18, 17 + (i / 3) * 18);
        }
        addPlayerInventory(inventory);
    }

    public SoundEvent getOpeningSound() {
        return blockEntity.getOpeningSound();
    }

    public SoundEvent getClosingSound() {
        return blockEntity.getClosingSound();
    }
}
