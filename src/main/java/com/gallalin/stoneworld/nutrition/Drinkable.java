/*
 * Adds drinking to items that hold fluid. The implementer supplies the FluidStorage for a stack,
 * and tryDrink reads the fluid type, checks that it can be drunk, looks up its DrinkInfo, applies
 * it through DrinkHandler and empties the vessel.
 */
package com.gallalin.stoneworld.nutrition;

import com.gallalin.stoneworld.events.DrinkHandler;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.item.FluidStorageItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Drinkable {

    FluidStorage getFluidSource(ItemStack stack);

    default ItemStack tryDrink(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.getItem() instanceof FluidStorageItem vessel) {

            // An empty vessel or a fluid with no DrinkInfo returns the stack untouched.
            if (getFluidSource(stack).isEmpty()) {return stack;}
            ModFluid fluid = getFluidSource(stack).getFluidStack().getFluidType();

            if (!fluid.canBeDrunk()) {return stack;}
            DrinkInfo drink = fluid.getDrinkInfo();
            if (drink == null) {return stack;}

            // Only the server applies the drink and clears the fluid; on the client the same stack
            // comes back unchanged.
            if (!level.isClientSide) {
                DrinkHandler.drink(player,drink);
                vessel.clearFluid(stack);
            }
        }
        return stack;
    }
}
