/*
 * A recipe ingredient that matches fluid-holding items by fluid name and exact amount. The
 * constructor builds a single FLUID_DUMMY stack filled with the named fluid and hands it to
 * Ingredient as its only item value, which is what the ingredient shows. test() does not compare
 * against that stack: it reads the storage of any FluidStorageItem and checks its fluid name and
 * amount directly.
 */
package com.gallalin.stoneworld.recipe.ingredients;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidDummy;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class FluidIngredient extends Ingredient {
    private final String fluidType;
    private final int fluidAmount;

    public FluidIngredient(String fluidType, int fluidAmount) {
        // createFluidBottle is static, so it can run inside the super call before this object's
        // fields are set.
        super(Stream.of(new Ingredient.ItemValue(createFluidBottle(fluidType, fluidAmount))));
        this.fluidType = fluidType;
        this.fluidAmount = fluidAmount;
        invalidate(); // важно, чтобы Forge перестроил itemStacks[]
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null || stack.isEmpty()){
            return false;
        }

        if (stack.getItem() instanceof FluidStorageItem fluidStorageItem) {
            FluidStorage fluidStorage = fluidStorageItem.getFluidStorage(stack);
            // The amount must match exactly, so an ingredient for 250 rejects a container holding
            // 500.
            boolean isRightAmount = fluidStorage.getAmount() == fluidAmount;
            boolean isRightType = fluidStorage.getFluidType().getName().equals(this.fluidType);
            return isRightAmount && isRightType;
        }
        // Items that are not FluidStorageItem never match, whatever they hold.
        return false;
    }

    public static ItemStack createFluidBottle(String fluidType, int fluidAmount){
        ItemStack itemStack = new ItemStack((ItemLike) ModItems.FLUID_DUMMY.get());
        ModFluidStack fluidStack = new ModFluidStack(ModFluids.getByName(fluidType).get(), fluidAmount);

        // If FLUID_DUMMY is not a FluidDummy, the stack comes back empty of fluid.
        if (itemStack.getItem() instanceof FluidDummy fluidStorageItem) {
            fluidStorageItem.fillWith(itemStack, fluidStack);
            fluidStorageItem.setAmount(fluidAmount);
        }

        return itemStack;
    }
}
