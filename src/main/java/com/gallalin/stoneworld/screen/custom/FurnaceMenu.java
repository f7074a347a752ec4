/*
 * Gives the custom furnace's screen its three slots, followed by the player's inventory. Every
 * getter asks the block entity directly on each call, so the screen gets whatever flame,
 * burn-time, cook-progress and status values the entity holds at that moment. Current values come
 * in pairs with their maximums so that the screen can scale its bars.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.blockentity.CustomFurnaceBlockEntity;
import com.gallalin.stoneworld.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the custom furnace: input slot 0, fuel slot 1 and output slot 2, as in the vanilla
 * furnace.
 */
public class FurnaceMenu extends BlockEntityMenu<CustomFurnaceBlockEntity> {
    public FurnaceMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<CustomFurnaceBlockEntity>readBlockEntity(inventory, buf));
    }

    public FurnaceMenu(int containerId, Inventory inventory, CustomFurnaceBlockEntity blockEntity) {
        super(ModMenuTypes.FURNACE_MENU.get(), containerId, blockEntity);
        addBlockSlot(blockEntity.getItemHandler(), 0, 56, 17);
        // Slots 1 and 2 go through the fuel and output helpers, while slot 0 uses the plain block
        // slot. The output's y of 35 lies halfway between the input at 17 and the fuel at 53.
        addFuelSlot(blockEntity.getItemHandler(), 1, 56, 53);
        addOutputSlot(blockEntity.getItemHandler(), 2, 116, 35);
        addPlayerInventory(inventory);
    }

    public SoundEvent getOpeningSound() {
        return blockEntity.getOpeningSound();
    }

    public SoundEvent getClosingSound() {
        return blockEntity.getClosingSound();
    }

    public boolean isLit() {
        return blockEntity.isLit();
    }

    /**
     * Read this together with getMaxBurnTime to size the flame; for example, 400 of 1600 ticks
     * left is a quarter.
     */
    public int getBurnTime() {
        return blockEntity.getCurrentBurnTime();
    }

    public int getMaxBurnTime() {
        return blockEntity.getMaxBurnTime();
    }

    /**
     * Paired with getMaxCookProgess to size the cook arrow; for example, 100 of 200 fills half of
     * it.
     */
    public int getCookProgess() {
        return blockEntity.getCookProgress();
    }

    public int getMaxCookProgess() {
        return blockEntity.getMaxCookProgress();
    }

    public String getStatus() {
        return blockEntity.getStatus();
    }
}
