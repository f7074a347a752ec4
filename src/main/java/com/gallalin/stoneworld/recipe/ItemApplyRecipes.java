/*
 * Lists source, target and property-name triples of the same shape as ItemApplyRecipe's
 * components, pairing items such as salt, coal ash or activated charcoal with tagged targets and a
 * property string to set on them.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.Locale;

import net.minecraft.world.item.crafting.Ingredient;

public enum ItemApplyRecipes {
    SALTING(
            Ingredient.of(ModItems.SALT.get()),
            Ingredient.of(ModTags.Items.SALTABLE),
            "salted"
    ),
    POISONING(
            Ingredient.of(ModItems.ACONITUM_FLOWER_ITEM.get()),
            Ingredient.of(ModTags.Items.FOOD),
            "poisoned"
    ),
    SOFT(
            Ingredient.of(ModTags.Items.OIL_SOURCE),
            Ingredient.of(ModTags.Items.LEATHERS),
            "soft"
    ),
    HARDENED(
            Ingredient.of(ModTags.Items.COAL_ASHES),
            Ingredient.of(ModTags.Items.LEATHERS),
            "hardened"
    ),
    SEALED(
            Ingredient.of(ModTags.Items.SEALING_AGENTS),
            Ingredient.of(ModTags.Items.LEATHERS),
            "sealed"
    ),
    FILTER_CHARGE(
            Ingredient.of(ModItems.ACTIVATED_CHARCOAL.get()),
            Ingredient.of(ModTags.Items.NEEDS_ACTIVATED_CHARCOAL),
            "filter_charge"
    ),

    ;

    private final Ingredient source;
    private final Ingredient target;
    /**
     * This can differ from getName(): SALTING has the name salting but the property salted, and
     * POISONING has the name poisoning but the property poisoned.
     */
    private final String itemProperty;

    ItemApplyRecipes(Ingredient source, Ingredient target, String itemProperty) {
        this.source = source;
        this.target = target;
        this.itemProperty = itemProperty;
    }

    public String getName() {
        // Lowercases with Locale.ROOT so the result does not depend on the default locale;
        // FILTER_CHARGE becomes filter_charge.
        return name().toLowerCase(Locale.ROOT);
    }

    public Ingredient getSource() {
        return source;
    }

    public Ingredient getTarget() {
        return target;
    }

    public String getItemProperty() {
        return this.itemProperty;
    }
}
