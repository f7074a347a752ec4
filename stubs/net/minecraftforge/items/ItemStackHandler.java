// Stand-in for Forge's net.minecraftforge.items.ItemStackHandler: plain, written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

// A fixed number of item slots held in a list; every change calls onContentsChanged(slot).
public class ItemStackHandler implements IItemHandlerModifiable {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) {
        this.stacks = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public int getSlots() { return stacks.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) {
        checkSlot(slot);
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        checkSlot(slot);
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        checkSlot(slot);
        if (!isItemValid(slot, stack)) return stack;
        ItemStack current = stacks.get(slot);
        if (!current.isEmpty() && !ItemStack.isSameItemSameComponents(current, stack)) return stack;
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize()) - current.getCount();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.getCount());
        if (!simulate) {
            stacks.set(slot, stack.copyWithCount(current.getCount() + moved));
            onContentsChanged(slot);
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        checkSlot(slot);
        ItemStack current = stacks.get(slot);
        if (amount <= 0 || current.isEmpty()) return ItemStack.EMPTY;
        int taken = Math.min(amount, Math.min(current.getCount(), current.getMaxStackSize()));
        if (!simulate) {
            int left = current.getCount() - taken;
            stacks.set(slot, left == 0 ? ItemStack.EMPTY : current.copyWithCount(left));
            onContentsChanged(slot);
        }
        return current.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    // {"Size": slot count, "Items": [saved stack + "Slot", ...]} for the non-empty slots.
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            ItemStack stack = stacks.get(slot);
            if (stack.isEmpty()) continue;
            CompoundTag entry = (CompoundTag) stack.save(provider);
            entry.putInt("Slot", slot);
            items.add(entry);
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Items", items);
        tag.putInt("Size", stacks.size());
        return tag;
    }

    /**
     * Forge calls onLoad() after reading the slots back; this stub has no such hook, so a subclass
     * gets no notice that loading has finished.
     */
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag tag) {
        int size = tag.contains("Size", Tag.TAG_INT) ? tag.getInt("Size") : stacks.size();
        stacks = NonNullList.withSize(size, ItemStack.EMPTY);
        ListTag items = tag.getList("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag entry = items.getCompound(i);
            int slot = entry.getInt("Slot");
            if (slot >= 0 && slot < size) stacks.set(slot, ItemStack.parseOptional(provider, entry));
        }
    }

    protected void onContentsChanged(int slot) {
    }

    private void checkSlot(int slot) {
        if (slot < 0 || slot >= stacks.size())
            throw new IndexOutOfBoundsException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
    }
}
