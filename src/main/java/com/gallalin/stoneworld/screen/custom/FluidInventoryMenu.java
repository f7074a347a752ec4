/*
 * Builds the wooden hopper's menu from the block entity's nine item-handler slots in a 3x3 grid,
 * followed by the player's inventory, and hands the screen the hopper's sounds and its tank. Both
 * constructors end in the second one, so the client and the server add the same slots in the same
 * order, which index-based slot syncing depends on.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.CustomHopperBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the wooden hopper: its nine filter slots beside its fluid tank.
 */
public class FluidInventoryMenu extends BlockEntityMenu<CustomHopperBlockEntity> {
    public FluidInventoryMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        // This is the constructor used when the menu arrives with a network buffer: the block
        // entity is read from the buffer, and the slot setup is left to the other constructor.
        this(containerId, inventory, BlockEntityMenu.<CustomHopperBlockEntity>readBlockEntity(inventory, buf));
    }

    public FluidInventoryMenu(int containerId, Inventory inventory, CustomHopperBlockEntity blockEntity) {
        super(ModMenuTypes.FLUID_INVENTORY_MENU.get(), containerId, blockEntity);
        for (int i = 0; i < 9; i++) {
            // Handler slot i goes in column i % 3 and row i / 3; for example, i = 7 gives x 116 +
            // 18 = 134 and y 17 + 36 = 53.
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

    public FluidStorage getFluidStorage() {
        return blockEntity.getFluidStorage(null);
    }
}
