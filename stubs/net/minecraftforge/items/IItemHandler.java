// Stand-in for Forge's net.minecraftforge.items.IItemHandler: plain, written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

// Numbered item slots. insertItem returns what did not fit; extractItem returns what was taken;
// with simulate set, nothing changes.
public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
