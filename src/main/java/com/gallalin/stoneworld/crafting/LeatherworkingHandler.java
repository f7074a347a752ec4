/*
 * Turns quality tags on leather into enchantments on crafted leather armor, and controls which
 * tags a leather stack may carry. handleCrafting reads the tags through ItemPropertyHelper and
 * passes each quality shared by every leather in the grid to determineEnchtantment.
 * applyLeatherQuality enforces the rules between tags: hardened replaces soft, soft is refused on
 * hardened leather, and sealed combines with either.
 */
package com.gallalin.stoneworld.crafting;

import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.enchantments.ModEnchantments;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public class LeatherworkingHandler {

    /**
     * Lists the only tag strings treated as leather qualities; handleCrafting and isLeatherQuality
     * both read this array.
     */
    private static String[] leatherQualities = {"soft", "hardened", "sealed"};

    public static void handleCrafting(ServerPlayer player, CraftingContainer container, ItemStack crafted) {
        // Returns without any change unless the result is armor made of the leather armor
        // material.
        if (!(crafted.getItem() instanceof ArmorItem armor) || armor.getMaterial() != ArmorMaterials.LEATHER) {
            return;
        }

        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack ingredient = container.getItem(i);
            if (ingredient.isEmpty() || !ingredient.is(Items.LEATHER)) continue;

            // The shared-quality check is repeated for every leather slot that carries the
            // quality, so one craft can reach determineEnchtantment several times for the same
            // quality.
            for (String quality : leatherQualities) {
                if (ItemPropertyHelper.has(ingredient, quality)) {
                    // A grid where all leather is both soft and sealed passes this check for both
                    // qualities and gets both enchantments. Empty slots and non-leather items are
                    // skipped, so they never fail the check.
                    boolean matchesAll = true;

                    // Only enchant when every leather in the grid carries this quality
                    for (int b = 0; b < container.getContainerSize(); b++) {
                        ItemStack ingredient2 = container.getItem(b);
                        if (!ingredient2.is(Items.LEATHER)) continue;
                        if (!ItemPropertyHelper.has(ingredient2, quality)){matchesAll = false; break;}
                    }

                    if (matchesAll) {
                        determineEnchtantment(crafted, quality, player);
                    }
                }
            }
        }
    }

    private static void determineEnchtantment(ItemStack crafted, String quality, ServerPlayer player){
        if (quality == null) return;

        // Each known quality adds one enchantment at level 1, taken from the player's registry
        // access; getOrThrow fails if the enchantment is not in that registry. Unknown strings
        // leave the item unchanged.
        switch (quality){
            case "soft":
                crafted.enchant(ModEnchantments.SWIFTNESS.getOrThrow(player.registryAccess()), 1);
                break;
            case "hardened":
                crafted.enchant(Enchantments.PROTECTION.getOrThrow(player.registryAccess()), 1);
                break;
            case "sealed":
                crafted.enchant(Enchantments.FIRE_PROTECTION.getOrThrow(player.registryAccess()), 1);
                break;
            default:
                return;
        }
    }

    /**
     * itemProperty must be non-null, because equals is called on it.
     */
    public static boolean isLeatherQuality(String itemProperty){

        for (String leatherQuality : leatherQualities) {
            if (itemProperty.equals(leatherQuality)){return true;}
        }
        return false;
    }

    /**
     * Returns true only when the tag was actually added. Applying hardened to soft leather removes
     * soft first. Applying soft to hardened leather returns false and leaves the stack unchanged.
     */
    public static boolean applyLeatherQuality(ItemStack stack, String itemProperty){

        if (ItemPropertyHelper.has(stack, itemProperty)){return false;}

        if (itemProperty.equals("hardened") && ItemPropertyHelper.has(stack, "soft")){
            ItemPropertyHelper.remove(stack, "soft");
        }

        if (itemProperty.equals("soft") && ItemPropertyHelper.has(stack, "hardened")){
            return false;
        }

        ItemPropertyHelper.add(stack, itemProperty);
        return true;
    }
}
