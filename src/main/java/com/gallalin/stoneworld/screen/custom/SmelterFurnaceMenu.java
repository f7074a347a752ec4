/*
 * Builds the smelter's menu: four input slots in a 2x2 grid, a fuel slot and the player's
 * inventory. Every getter asks the block entity on each call for the tank, the flame, the burn and
 * smelt progress with their maximums, the heat and the status. The player's inventory sits lower
 * than in the other menus to fit the taller screen.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.block.blast_furnace.SmelterBlockEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.screen.ModMenuTypes;
import com.gallalin.stoneworld.util.Heat;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;

/**
 * Menu of the blast and crucible furnace smelters: input slots 0-3 in a 2x2 grid, the fuel slot 4
 * below them, the molten-metal tank, heat and smelting progress.
 */
public class SmelterFurnaceMenu extends BlockEntityMenu<SmelterBlockEntity> {
    public SmelterFurnaceMenu(int containerId, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(containerId, inventory, BlockEntityMenu.<SmelterBlockEntity>readBlockEntity(inventory, buf));
    }

    public SmelterFurnaceMenu(int containerId, Inventory inventory, SmelterBlockEntity blockEntity) {
        super(ModMenuTypes.SMELTER_FURNACE_MENU.get(), containerId, blockEntity);
        for (int i = 0; i < 4; i++) {
            // Columns fall at x 44 and 62 and rows at y 17 and 35; for example, i = 3 lands at
            // (62, 35).
            addBlockSlot(blockEntity.getItemHandler(), i, 44 + (i % 2) * 18, 17 + (i / 2) * 18);
        }
        // An x of 53 is halfway between the grid's columns at 44 and 62, and a y of 53 is one slot
        // height below the grid's second row. This places the fuel slot centred under the grid.
        addFuelSlot(blockEntity.getItemHandler(), 4, 53, 53);
        // The smelter screen is 184 pixels tall, 18 more than the others.
        addPlayerInventory(inventory, 102);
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

    public boolean isLit() {
        return blockEntity.isLit();
    }

    public int getBurnTime() {
        return blockEntity.getCurrentBurnTime();
    }

    public int getMaxBurnTime() {
        return blockEntity.getMaxBurnTime();
    }

    /**
     * Paired with getMaxSmeltProgress to size the progress bar; for example, 150 of 300 is half
     * done.
     */
    public int getSmeltProgress() {
        return blockEntity.getSmeltProgress();
    }

    public int getMaxSmeltProgress() {
        return blockEntity.getMaxSmeltProgress();
    }

    public Heat getHeat() {
        return blockEntity.getHeat();
    }

    public String getStatus() {
        return blockEntity.getStatus();
    }
}
