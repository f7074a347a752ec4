/*
 * Holds one mutable ModFluidStack, bounded by a fixed capacity and filtered by a list of accepted
 * names or tags. canAccept combines the type rule in canAcceptFluidType with a free-space check.
 * fill and drain change the held stack in place, and save and load pass it through the stack's own
 * tag format. getFluidStack and replaceWith hand over the held object itself, so callers share it.
 */
package com.gallalin.stoneworld.fluid;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public class FluidStorage {
    private ModFluidStack fluidStack;
    private final int capacity;
    private final boolean exclusiveStoring;
    private final List<String> acceptedFluids;

    public FluidStorage(int capacity, boolean exclusiveStoringAcceptedFluids, List<String> acceptedFluids) {
        // A copy is needed because fill and drain change the held stack in place and would
        // otherwise alter the shared AIR constant.
        this.fluidStack = ModFluidStack.AIR.copy();
        this.capacity = capacity;
        this.exclusiveStoring = exclusiveStoringAcceptedFluids;
        this.acceptedFluids = acceptedFluids;
    }

    public ModFluidStack getFluidStack() {
        return this.fluidStack;
    }

    public ModFluid getFluidType() {
        return getFluidStack().getFluidType();
    }

    public int getAmount() {
        return getFluidStack().getAmount();
    }

    public int getCapacity() {
        return this.capacity;
    }

    public int getFreeCapacity() {
        return getCapacity() - getAmount();
    }

    public boolean canAcceptFluidType(ModFluid fluid) {
        boolean matchFound;

        // Exclusive mode passes if any accepted entry is the fluid's exact name or one of its
        // tags. Otherwise every tag of the fluid must be listed, so a fluid with no tags passes.
        if(exclusiveStoring) {
            matchFound = this.acceptedFluids.stream().anyMatch(fluid::hasTag);
        }
        else {
            matchFound = fluid.getTags().stream().allMatch(this.acceptedFluids::contains);
        }

        if(!matchFound) return false;

        // The type must also match by instance, unless the storage is empty.
        return this.isEmpty() || this.getFluidType() == fluid;
    }

    private boolean canAcceptFluidAmount(int amount) {
        return getFreeCapacity() >= amount;
    }

    public boolean canAccept(ModFluidStack fluidStack) {
        return canAccept(fluidStack.getFluidType(), fluidStack.getAmount());
    }

    public boolean canAccept(ModFluid fluid, int amount) {
        return canAcceptFluidType(fluid) && canAcceptFluidAmount(amount);
    }

    public int fill(ModFluidStack fluidStack) {
        ModFluidStack internalStack = getFluidStack();
        if (!internalStack.is(fluidStack.getFluidType())) {
            internalStack.setFluidType(fluidStack.getFluidType());
        }

        // Capacity 1000 holding 800, offered 500: min(200, 500) gives 200, the amount becomes 1000
        // and 200 is returned. The offered stack itself is not shrunk.
        int accepted = Math.min(getFreeCapacity(), fluidStack.getAmount());

        // This runs before grow, so the offered amount is compared with the amount held before
        // filling.
        tryInheritData(internalStack, fluidStack);

        internalStack.grow(accepted);

        return accepted;
    }

    private void tryInheritData(ModFluidStack internalStack, ModFluidStack fluidStack) {
        if(fluidStack.getData().isEmpty()) return;

        // Stored 100 with data A, offered 300 with data B: B replaces A. An offer of 100 or less
        // keeps A, and an offer with empty data never changes it.
        if(fluidStack.getAmount() > getFluidStack().getAmount()) {
            internalStack.getData().clear();
            internalStack.getData().addAll(fluidStack.getData());
        }
    }

    public void drain(int amount) {
        getFluidStack().shrink(amount);
        // Draining everything resets the stack to air, which also clears its data list, so the
        // next fill starts without inherited data.
        if (isEmpty()) {
            getFluidStack().air();
        }
    }

    public void replaceWith(ModFluidStack fluidStack) {
        this.fluidStack = fluidStack;
    }

    public void flush() {
        this.drain(getAmount());
    }

    public boolean isFull() {
        return this.getAmount() >= this.getCapacity();
    }

    public boolean isEmpty() {
        return this.getFluidType().isAir() || this.getAmount() <= 0;
    }

    public CompoundTag save() {
        return this.getFluidStack().save();
    }

    public void load(CompoundTag data) {
        this.fluidStack = new ModFluidStack(data);
    }
}
