// Stand-in for Minecraft's net.minecraft.world.ContainerHelper: plain, written from the mod's calls.
package net.minecraft.world;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    // Splits up to count items off the stack in the slot; the slot keeps the rest.
    public static ItemStack removeItem(List<ItemStack> items, int slot, int count) {
        if (slot < 0 || slot >= items.size() || items.get(slot).isEmpty() || count <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = items.get(slot);
        ItemStack taken = stack.copyWithCount(Math.min(count, stack.getCount()));
        stack.shrink(taken.getCount());
        // An emptied slot is set to ItemStack.EMPTY here. Minecraft leaves the zero-count stack in
        // the slot.
        if (stack.isEmpty()) {
            items.set(slot, ItemStack.EMPTY);
        }
        return taken;
    }
}
