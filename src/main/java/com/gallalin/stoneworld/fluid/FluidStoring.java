/*
 * Contract for anything that holds fluid, optionally per item, where the container argument
 * selects the storage and the defaults route through getFluidStorage. isEmitting asks with a null
 * container, and rain collection follows isOpen, which defaults to true.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.chem.Gas;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;

public interface FluidStoring {
    FluidStorage getFluidStorage(@Nullable ItemStack container);

    void onFluidChange(@Nullable ItemStack container);

    default boolean isFluidLocked() {
        return false;
    }

    default void flush(@Nullable ItemStack container) {
        this.getFluidStorage(container).flush();
    }

    default boolean canRainCollect() {
        return isOpen();
    }

    default String getInfo(@Nullable ItemStack container) {
        // For example, 250 held of 1000 gives "250/1000mb".
        return this.getFluidStorage(container).getAmount() + "/" + this.getFluidStorage(container).getCapacity() + "mb";
    }

    default boolean isEmitting(Gas gas) {
        var storage = getFluidStorage(null);

        if(!storage.isEmpty()) {
            return storage.getFluidType().emitsGas(gas);
        }

        return false;
    }

    default boolean isOpen() {
        return true;
    }
}
