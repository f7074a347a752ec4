// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory: plain, written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

// A player's items: slots 0-35 main (0-8 the hotbar), 36-39 armor (feet to head), 40 the offhand.
public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;
    private static final int SELECTION_SIZE = 9;

    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public Component getDisplayName() {
        return Component.translatable("container.inventory");
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < SELECTION_SIZE;
    }

    public ItemStack getSelected() {
        return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY;
    }

    // The compartment holding the slot and the index within it, or null past the end.
    private record Place(NonNullList<ItemStack> list, int index) {
    }

    private Place place(int slot) {
        if (slot < 0) {
            return null;
        }
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return new Place(list, slot);
            }
            slot -= list.size();
        }
        return null;
    }

    @Override
    public int getContainerSize() {
        return items.size() + armor.size() + offhand.size();
    }

    @Override
    public boolean isEmpty() {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack stack : list) {
                if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        Place place = place(slot);
        return place == null ? ItemStack.EMPTY : place.list().get(place.index());
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        Place place = place(slot);
        if (place != null) {
            place.list().set(place.index(), stack);
        }
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        Place place = place(slot);
        return place == null ? ItemStack.EMPTY : ContainerHelper.removeItem(place.list(), place.index(), count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.EMPTY);
                    return;
                }
            }
        }
    }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    // A main slot whose stack is the same item and components and still has room, selected slot first.
    private int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpace(items.get(selected), stack)) {
            return selected;
        }
        if (hasRemainingSpace(offhand.get(0), stack)) {
            return SLOT_OFFHAND;
        }
        for (int i = 0; i < items.size(); i++) {
            if (hasRemainingSpace(items.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRemainingSpace(ItemStack existing, ItemStack stack) {
        return !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)
                && existing.getCount() < getMaxStackSize(existing);
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) {
                return i;
            }
        }
        return -1;
    }

    // Moves as much of the stack as fits into the inventory, topping up matching stacks before
    // using empty slots; the given stack shrinks by what was taken. True if anything was taken.
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int target = getSlotWithRemainingSpace(stack);
            if (target >= 0) {
                ItemStack existing = getItem(target);
                int moved = Math.min(stack.getCount(), getMaxStackSize(existing) - existing.getCount());
                existing.grow(moved);
                stack.shrink(moved);
            } else {
                int free = getFreeSlot();
                if (free < 0) {
                    break;
                }
                int moved = Math.min(stack.getCount(), getMaxStackSize(stack));
                items.set(free, stack.copyWithCount(moved));
                stack.shrink(moved);
            }
        }
        if (stack.getCount() != before) {
            setChanged();
            return true;
        }
        return false;
    }

    // Puts the stack into the inventory; what does not fit is dropped at the player's feet.
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        if (!stack.isEmpty()) {
            player.drop(stack, false);
        }
    }

    public boolean contains(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack existing : list) {
                if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Each stack in the inventory gets its inventory tick.
    public void tick() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.isEmpty()) {
                    stack.inventoryTick(player.level(), player, i, selected == i && list == items);
                }
            }
        }
    }

    /**
     * Nothing is counted here, while Minecraft's setChanged increments the inventory's change
     * counter.
     */
    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return this.player.isAlive() && this.player.distanceToSqr(player) <= 64.0;
    }

    @Override
    public void clearContent() {
        for (NonNullList<ItemStack> list : compartments) {
            list.replaceAll(stack -> ItemStack.EMPTY);
        }
    }
}
