/*
 * Nine-slot storage block that opens a NineSlotInventoryMenu and shows how full it is through the
 * block's LEVEL property. Every setChanged recounts the non-empty slots on the server and writes a
 * level from 0 to 3 into the block state, but only when it differs. getContentColor returns the
 * map colour of the first stored block item, or a fixed fallback.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.WickerBasketBlock;
import com.gallalin.stoneworld.screen.custom.NineSlotInventoryMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class WickerBasketBlockEntity extends ItemStoringBlockEntity implements MenuProvider {

    public WickerBasketBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WICKER_BASKET.get(), pos, state, 9, false);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Wicker Basket");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new NineSlotInventoryMenu(pContainerId, pPlayerInventory, this);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        updateVisualLevel();
    }

    public void updateVisualLevel() {
        // Skips the update while the level is not yet set and on the client, so only the server
        // writes block states.
        if (level == null || level.isClientSide) return;

        ItemStackHandler items = getItemHandler();
        int filledSlots = 0;

        for (int i = 0; i < items.getSlots(); i++) {
            if (!items.getStackInSlot(i).isEmpty()) {
                filledSlots++;
            }
        }

        // Counts occupied slots, not items, so one full stack counts the same as one item. For
        // example, 5 occupied slots give level 2 and an empty basket gives level 0.
        int newLevel = switch (filledSlots) {
            case 1, 2, 3 -> 1;
            case 4, 5, 6 -> 2;
            case 7, 8, 9 -> 3;
            default -> 0;
        };

        BlockState currentState = level.getBlockState(worldPosition);

        // Guards against the position no longer holding a basket, which would have no LEVEL
        // property to read.
        if (currentState.getBlock() instanceof WickerBasketBlock) {
            int currentLevel = currentState.getValue(WickerBasketBlock.LEVEL);
            // Writing only on change avoids a block update and neighbour notification on every
            // inventory edit.
            if (currentLevel != newLevel) {
                level.setBlock(worldPosition, currentState.setValue(WickerBasketBlock.LEVEL, newLevel), Block.UPDATE_ALL);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public int getContentColor() {

        ItemStackHandler handler = getItemHandler();

        // Scans the slots in order and skips empty slots and items that are not blocks. The first
        // block item sets the colour, and the constant below is used only when none is found.
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                MapColor itemColor = null;
                if (stack.getItem() instanceof BlockItem blockItem) itemColor = blockItem.getBlock().defaultMapColor();
                if (itemColor != null) return itemColor.col;
            }
        }

        return 0x883F76E4;
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.GRASS_HIT;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.GRASS_FALL;
    }
}
