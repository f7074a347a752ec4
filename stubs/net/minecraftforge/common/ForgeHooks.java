// Stand-in for Forge's net.minecraftforge.common.ForgeHooks: plain, written from the mod's calls.
package net.minecraftforge.common;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

public class ForgeHooks {
    // Burn times of some of the game's furnace fuels, in ticks.
    private static final Map<Item, Integer> VANILLA_BURN_TIMES = Map.of(Items.CHARCOAL, 1600, Items.STICK, 100);

    // Ticks the stack burns as furnace fuel: the item's own answer, else (-1) the game's fuel list, 0 for items that give none.
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> recipeType) {
        if (stack.isEmpty()) return 0;
        int burnTime = stack.getItem().getBurnTime(stack, recipeType);
        return burnTime == -1 ? VANILLA_BURN_TIMES.getOrDefault(stack.getItem(), 0) : Math.max(0, burnTime);
    }
}
