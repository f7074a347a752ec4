/*
 * Builds the wicker basket's menu: its nine item-handler slots go in a 3x3 grid, and the player's
 * inventory follows them. The screen also reads the opening and closing sounds through this menu.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.WickerBasketBlockEntity;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the wicker basket: its nine slots in a 3x3 grid above the player's inventory.
 */
public class NineSlotInventoryMenu extends BlockEntityMenu<WickerBasketBlockEntity> {
    public NineSlotInventoryMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<WickerBasketBlockEntity>readBlockEntity(inventory, buf));
    }

    public NineSlotInventoryMenu(int containerId, Inventory inventory, WickerBasketBlockEntity blockEntity) {
        super(ModMenuTypes.NINE_SLOT_MENU.get(), containerId, blockEntity);
        for (int i = 0; i < 9; i++) {
            // Columns fall at x 62, 80 and 98 and rows at y 17, 35 and 53; for example, i = 5
            // lands in column 2, row 1, at (98, 35).
            addBlockSlot(blockEntity.getItemHandler(), i, 62 + (i % 3) * 18, 17 + (i / 3) * 18);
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
