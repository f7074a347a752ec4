/*
 * Mutable amount of one ModFluid, plus a list of string data that can change the displayed name.
 * Storage code grows, shrinks and retypes a stack in place, and copy gives an independent stack
 * that includes its data. The tag constructor and save round-trip the id, amount and any data
 * through the keys Fluid, Amount and Data.
 */
package com.gallalin.stoneworld.fluid;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public class ModFluidStack {
    /**
     * A single shared empty stack; copy it before changing it.
     */
    public static final ModFluidStack AIR = new ModFluidStack(ModFluids.AIR.get(), 0);

    private ModFluid fluidType;
    private int amount;
    private ArrayList<String> data;

    public ModFluidStack(ModFluid fluidType, int amount) {
        this.fluidType = fluidType;
        this.amount = amount;
        this.data = new ArrayList<>();
    }

    public ModFluid getFluidType() {
        return this.fluidType;
    }

    public void setFluidType(ModFluid fluid) {
        this.fluidType = fluid;
    }

    public int getAmount() {
        return amount;
    }
    public void setAmount(int amount) {
        this.amount = Math.max(0, amount);
    }

    public void grow(int amount) {
        // Unlike setAmount and shrink, this does not clamp, so a negative argument can take the
        // amount below zero.
        this.amount += amount;
    }

    public void shrink(int amount) {
        this.amount = Math.max(0, this.amount - amount);
    }

    public boolean isEmpty() {
        return this.amount <= 0;
    }

    public String getName() {
        var fluidName = fluidType.getName();

        if(fluidType.hasTag("soup")) {
            // A soup-tagged fluid carrying "elastic" data is shown as Ramen, so its translation
            // key becomes fluid.stoneworld.ramen.
            if(data.contains("elastic")) return "Ramen";
        }

        return fluidName;
    }

    public String getTranslationKey() {
        return "fluid.stoneworld." + sanitizeName(getName());
    }

    private String sanitizeName(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("\\s+", "_");
    }

    public int getColor() {
        return this.fluidType.getColor();
    }

    public boolean is(ModFluid fluidType) {
        // Compares names, not ids or instances.
        return this.fluidType.getName().equals(fluidType.getName());
    }

    @Override
    public String toString() {
        return amount + "mB of " + fluidType.getName();
    }

    public void air() {
        // The data list is cleared when the stack is reset to air.
        fluidType = ModFluids.AIR.get();
        amount = 0;
        data.clear();
    }

    public ModFluidStack(CompoundTag tag) {
        // An unknown id falls back to air through getById.
        this.fluidType = ModFluids.getById(tag.getInt("Fluid")).get();
        this.amount = tag.getInt("Amount");
        this.data = new ArrayList<>();

        if (tag.contains("Data", Tag.TAG_LIST)) {
            var dataList = tag.getList("Data", Tag.TAG_STRING);

            for (Tag t : dataList) {
                this.data.add(t.getAsString());
            }
        }
    }

    public CompoundTag save() {
        var tag = new CompoundTag();

        tag.putInt("Fluid", this.fluidType.getId());
        tag.putInt("Amount", this.amount);

        // Data is written only when present, and the reader treats a missing list as empty.
        if (this.data != null && !this.data.isEmpty()) {
            var list = new ListTag();

            for (String val : this.data) {
                list.add(StringTag.valueOf(val));
            }

            tag.put("Data", list);
        }

        return tag;
    }

    public ModFluidStack copy() {
        var copy = new ModFluidStack(this.fluidType, this.amount);
        copy.data = new ArrayList<>(this.data);
        return copy;
    }

    public List<String> getData() {
        // Returns the live list, which FluidStorage's data inheritance clears and refills in
        // place.
        return data;
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
    }
}
