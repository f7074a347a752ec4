/*
 * Keeps a filter charge in each stack's FILTER_CHARGE data component; drains stop at zero and
 * fills stop at the implementor's maximum.
 */
package com.gallalin.stoneworld.armor;

import com.gallalin.stoneworld.data.ModDataComponents;

import net.minecraft.world.item.ItemStack;

public interface FilterChargeable {

    int getMaxFilterCharge();

    default int getFilterCharge(ItemStack stack) {
        return stack.get(ModDataComponents.FILTER_CHARGE.get());
    }

    default boolean hasFilterChargeLeft(ItemStack stack) {
        return getFilterCharge(stack) > 0;
    }

    default void drainFilterCharge(ItemStack stack, int drain) {
        int chargeLeft = Math.max(0, getFilterCharge(stack) - drain);
        stack.set(ModDataComponents.FILTER_CHARGE.get(), chargeLeft);
    }

    default void fillFilterCharge(ItemStack stack, int fill) {
        // Example: with a maximum of 2400 and 2390 stored, filling 20 stores 2400, not 2410.
        int chargeLeft = Math.min(getMaxFilterCharge(), getFilterCharge(stack) + fill);
        stack.set(ModDataComponents.FILTER_CHARGE.get(), chargeLeft);
    }
}
