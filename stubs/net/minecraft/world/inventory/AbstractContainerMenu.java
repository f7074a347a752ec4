// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: plain, written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// An open menu: its slots in order, and the stack held on the cursor.
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    /**
     * This is empty here, unlike Minecraft, which broadcasts the menu's changes.
     */
    public void slotsChanged(Container container) {
    }

    // The menu closes: the stack on the cursor goes back to the player.
    public void removed(Player player) {
        // The cursor stack is always put back here, while Minecraft drops it instead when the
        // player is dead or disconnected.
        if (!carried.isEmpty()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.EMPTY;
        }
    }

    // A click on a slot (-999: outside the window). PICKUP with button 0 takes or places the whole
    // stack, button 1 half of it or one item; QUICK_MOVE is a shift-click; THROW drops from the slot.
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Only QUICK_MOVE, THROW and PICKUP are handled. The other click types, such as SWAP,
        // CLONE, PICKUP_ALL and QUICK_CRAFT, do nothing here, unlike Minecraft.
        switch (clickType) {
            case QUICK_MOVE -> {
                if (slotId < 0) {
                    return;
                }
                Slot slot = slots.get(slotId);
                if (!slot.mayPickup(player)) {
                    return;
                }
                ItemStack moved = quickMoveStack(player, slotId);
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                    moved = quickMoveStack(player, slotId);
                }
            }
            case THROW -> {
                if (slotId < 0 || !carried.isEmpty()) {
                    return;
                }
                Slot slot = slots.get(slotId);
                ItemStack taken = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), player);
                player.drop(taken, true);
            }
            case PICKUP -> clickPickup(slotId, button, player);
        }
    }

    private void clickPickup(int slotId, int button, Player player) {
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.isEmpty()) {
                if (button == 0) {
                    player.drop(carried, true);
                    carried = ItemStack.EMPTY;
                } else {
                    player.drop(carried.copyWithCount(1), true);
                    carried.shrink(1);
                }
            }
            return;
        }
        if (slotId < 0) {
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        if (inSlot.isEmpty()) {
            if (!carried.isEmpty()) {
                slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
            }
        } else if (carried.isEmpty()) {
            int amount = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
            setCarried(slot.safeTake(amount, player));
        } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
            slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
        } else if (slot.mayPlace(carried) && slot.mayPickup(player)
                && carried.getCount() <= slot.getMaxStackSize(carried)) {
            ItemStack taken = slot.safeTake(inSlot.getCount(), player);
            slot.set(carried);
            setCarried(taken);
        }
        if (carried.isEmpty()) {
            carried = ItemStack.EMPTY;
        }
        slot.setChanged();
    }

    // Puts the stack into slots start..end-1 (from the end when reverse): first onto matching
    // stacks, then into empty slots. The stack shrinks by what moved; true if anything did.
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.getMaxStackSize() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack existing = slot.getItem();
                if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(stack, existing)) {
                    int max = slot.getMaxStackSize(existing);
                    int room = max - existing.getCount();
                    if (room > 0) {
                        int amount = Math.min(room, stack.getCount());
                        stack.shrink(amount);
                        existing.grow(amount);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        // This stub keeps filling further empty slots while the stack lasts, whereas Minecraft's
        // loop stops after the first empty slot it fills.
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                int amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack));
                ItemStack part = stack.copyWithCount(amount);
                stack.shrink(amount);
                slot.set(part);
                slot.setChanged();
                moved = true;
            }
        }
        return moved;
    }
}
