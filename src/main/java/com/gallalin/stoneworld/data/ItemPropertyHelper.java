/*
 * Reads and edits a list of string properties kept in an item stack's ITEM_PROPERTIES data
 * component. Each edit reads a copy through getAll, changes that copy, and writes the whole list
 * back with stack.set. copyProperties moves properties from one stack to another, keeping only
 * those that canHaveProperty allows on the target.
 */
package com.gallalin.stoneworld.data;

import com.gallalin.stoneworld.crafting.LeatherworkingHandler;
import com.gallalin.stoneworld.util.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ItemPropertyHelper {

    public static void add(ItemStack stack, String tag) {
        List<String> list = getAll(stack);
        // Duplicates are skipped, so the list acts as an ordered set.
        if (!list.contains(tag)) {
            list.add(tag);
            stack.set(ModDataComponents.ITEM_PROPERTIES.get(), list);
        }
    }

    public static void remove(ItemStack stack, String tag) {
        List<String> list = getAll(stack);
        // The list is rewritten only when something was actually removed. Removing the last
        // property leaves an empty list on the stack rather than removing the component; clear
        // does that.
        if (list.remove(tag)) {
            stack.set(ModDataComponents.ITEM_PROPERTIES.get(), list);
        }
    }

    public static boolean has(ItemStack stack, String tag) {
        return getAll(stack).contains(tag);
    }

    public static List<String> getAll(ItemStack stack) {
        List<String> list = stack.get(ModDataComponents.ITEM_PROPERTIES.get());
        // The copy lets callers change the result without touching the stack's component value. A
        // stack without the component yields a new empty list.
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    public static void clear(ItemStack stack) {
        stack.remove(ModDataComponents.ITEM_PROPERTIES.get());
    }

    public static void set(ItemStack stack, List<String> tags) {
        stack.set(ModDataComponents.ITEM_PROPERTIES.get(), new ArrayList<>(tags));
    }

    public static void copyProperties(ItemStack from, ItemStack to) {
        if (from.has(ModDataComponents.ITEM_PROPERTIES.get())) {
            List<String> props = from.get(ModDataComponents.ITEM_PROPERTIES.get());
            // Each property goes through add, which skips any the target already has.
            for (String tag : props) {
                if (canHaveProperty(to, tag)) {
                    add(to, tag);
                }
            }
        }
    }

    public static boolean canHaveProperty(ItemStack stack, String property) {
        return switch (property) {
            case "salted" -> stack.is(ModTags.Items.SALTABLE);
            case "dried" -> stack.is(ModTags.Items.DRYABLE);
            case "smoked" -> stack.is(ModTags.Items.SMOKABLE);
            case "pickled" -> stack.is(ModTags.Items.CAN_BE_PICKLED);
            // "elastic" is accepted on any stack.
            case "elastic" -> true;
            // Any other string is accepted only if LeatherworkingHandler counts it as a leather
            // quality and the target is tagged as leather.
            default -> LeatherworkingHandler.isLeatherQuality(property) && stack.is(ModTags.Items.LEATHERS);
        };
    }
}
