/*
 * Decides whether a tool stack meets a tier requirement given by name. Tiers are ranked by their
 * position in one fixed list. A stack's tier comes from TieredItem, with shears counted as iron,
 * and names match case-insensitively.
 */
package com.gallalin.stoneworld.util;

import java.util.List;
import java.util.Locale;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;

public class ToolTierHelper {

    /**
     * Sets the rank order used by matches; gold ranks between wood and stone.
     */
    private static final List<Tier> ORDERED_TIERS = List.of(
            Tiers.WOOD,
            Tiers.GOLD,
            Tiers.STONE,
            Tiers.IRON,
            Tiers.DIAMOND,
            Tiers.NETHERITE
    );

    public static boolean matches(ItemStack stack, String expectedTier) {
        Tier actualTier = getTierFromStack(stack);
        Tier requiredTier = getTierFromName(expectedTier);

        if (actualTier == null || requiredTier == null) return false;

        int actualIndex = ORDERED_TIERS.indexOf(actualTier);
        int requiredIndex = ORDERED_TIERS.indexOf(requiredTier);

        // For example, an iron pickaxe against "stone" gives 3 ≥ 2, which is true, while a gold
        // one gives 1 ≥ 2, which is false. A tier missing from the list gets index -1 and fails
        // every requirement, and an unknown name or an untiered stack returns false.
        return actualIndex >= requiredIndex;
    }

    private static Tier getTierFromStack(ItemStack stack) {
        Item item = stack.getItem();

        if (item instanceof TieredItem tiered) {
            return tiered.getTier();
        }

        return getSpecialTier(stack);
    }

    private static Tier getSpecialTier(ItemStack stack) {
        if (stack.is(Items.SHEARS)) return Tiers.IRON;
        return null;
    }

    /**
     * Returns the tier's toString in lower case, or an empty string for an untiered item; unlike
     * matches, it does not treat shears as iron.
     */
    public static String getTier(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof TieredItem tiered) {
            return tiered.getTier().toString().toLowerCase(Locale.ROOT);
        }
        return "";
    }

    private static Tier getTierFromName(String name) {
        // name must not be null, since it is lower-cased before the switch.
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "wood" -> Tiers.WOOD;
            case "gold" -> Tiers.GOLD;
            case "stone" -> Tiers.STONE;
            case "iron" -> Tiers.IRON;
            case "diamond" -> Tiers.DIAMOND;
            case "netherite" -> Tiers.NETHERITE;
            default -> null;
        };
    }
}
