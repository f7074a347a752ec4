// Stand-in for Forge's net.minecraftforge.common.ForgeHooks: plain, written from the mod's calls.
package net.minecraftforge.common;

import javax.annotation.Nullable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class ForgeHooks {
    // Ticks the stack burns as furnace fuel: the item's own answer, 0 for items that give none.
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        if (stack.isEmpty()) return 0;
        return Math.max(0, stack.getItem().getBurnTime(stack, recipeType));
    }
}
