/*
 * Wraps a base ingredient and adds the requirement that a stack carries a named property. The
 * constructor copies each of the base's items, tags each copy with the property and uses these
 * tagged copies as this ingredient's items. test() requires both a match against those items and
 * the property on the stack itself.
 */
package com.gallalin.stoneworld.recipe.ingredients;

import com.gallalin.stoneworld.data.ItemPropertyHelper;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class PropertyIngredient extends Ingredient {
    private final String requiredProperty;

    public PropertyIngredient(Ingredient base, String requiredProperty) {
        super(Stream.of(base.getItems())
                .map(stack -> {
                    // The stack is copied before tagging, so the base ingredient's stacks are left
                    // unchanged.
                    ItemStack copy = stack.copy();
                    ItemPropertyHelper.add(copy, requiredProperty); // пометим стек свойством
                    return new Ingredient.ItemValue(copy);
                }));
        this.requiredProperty = requiredProperty;
        invalidate(); // чтобы пересобрались itemStacks[]
    }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null || stack.isEmpty()) return false;
        // super.test checks against the tagged copies, not against the base ingredient.
        boolean baseMatches = super.test(stack);
        boolean hasProperty = ItemPropertyHelper.has(stack, requiredProperty);
        return baseMatches && hasProperty;
    }

    public String getRequiredProperty() {
        return requiredProperty;
    }
}
