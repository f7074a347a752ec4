/*
 * Builds the grinder's menu from two of the block entity's item-handler slots and the player's
 * inventory. It passes the grinding progress, the maximum and the status through from the block
 * entity on each call.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.GrinderBlockEntity;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the grinder: its input slot 2 and output slot 3; the wheel and crank are put in and
 * taken out on the block itself.
 */
public class GrinderMenu extends BlockEntityMenu<GrinderBlockEntity> {
    public GrinderMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<GrinderBlockEntity>readBlockEntity(inventory, buf));
    }

    public GrinderMenu(int containerId, Inventory inventory, GrinderBlockEntity blockEntity) {
        super(ModMenuTypes.GRINDER_MENU.get(), containerId, blockEntity);
        // Menu slot 0 is handler slot 2, and menu slot 1 is handler slot 3. Handler slots 0 and 1
        // get no menu slot, so anything that maps between menu and handler indices must keep this
        // offset of two.
        addBlockSlot(blockEntity.getItemHandler(), 2, 56, 35);
        addOutputSlot(blockEntity.getItemHandler(), 3, 116, 35);
        addPlayerInventory(inventory);
    }

    public SoundEvent getOpeningSound() {
        return blockEntity.getOpeningSound();
    }

    public SoundEvent getClosingSound() {
        return blockEntity.getClosingSound();
    }

    /**
     * Paired with getMaxProgess, so the screen can show, for example, 50 of 200 as a quarter done.
     */
    public int getProgess() {
        return blockEntity.getProgress();
    }

    public int getMaxProgess() {
        return blockEntity.getMaxProgress();
    }

    public String getStatus() {
        return blockEntity.getStaus();
    }
}
