// Stand-in for Minecraft's net.minecraft.world.entity.player.StackedContents: plain, written from the mod's calls.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

// How many of each item a set of stacks holds (unharmed stacks only).
public class StackedContents {
    private final Map<Item, Integer> contents = new LinkedHashMap<>();

    public void accountStack(ItemStack stack) {
        if (!stack.isEmpty() && !(stack.isDamageableItem() && stack.getDamageValue() > 0)) {
            contents.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }
    }

    public void clear() {
        contents.clear();
    }

    // Whether each of the recipe's ingredients can take one item of its own from the contents
    // (first fit, in ingredient order); the items chosen are not reported in output.
    public boolean canCraft(Recipe<?> recipe, List<Integer> output) {
        // Minecraft's searches other pairings and fills output, so it can succeed where this first
        // fit fails.
        Map<Item, Integer> left = new LinkedHashMap<>(contents);
        for (Ingredient ingredient : recipe.getIngredients()) {
            if (ingredient.isEmpty()) {
                continue;
            }
            Item found = null;
            for (Map.Entry<Item, Integer> entry : left.entrySet()) {
                if (entry.getValue() > 0 && ingredient.test(new ItemStack(entry.getKey()))) {
                    found = entry.getKey();
                    break;
                }
            }
            if (found == null) {
                return false;
            }
            left.merge(found, -1, Integer::sum);
        }
        return true;
    }
}
