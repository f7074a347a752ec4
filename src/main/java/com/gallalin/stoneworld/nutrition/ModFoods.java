/*
 * Holds constant food property sets for the mod's edible items. Each set is built with
 * FoodProperties.Builder from only a nutrition value and a saturation modifier, with no effects or
 * eating flags.
 */
package com.gallalin.stoneworld.nutrition;

import net.minecraft.world.food.FoodProperties;

public class ModFoods {
    /**
     * Using the game's rule that saturation is nutrition × modifier × 2, CHEESE restores 4
     * nutrition and 4 × 0.5 × 2 = 4 saturation.
     */
    public static final FoodProperties CHEESE = new FoodProperties.Builder()
            .nutrition(4)
            .saturationModifier(0.5f)
            .build();

    public static final FoodProperties GRAPES = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(0.4F)
            .build();

    public static final FoodProperties GRILLED_SEASHELL = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(0.3F)
            .build();

    /**
     * The most filling entry here: 6 × 0.8 × 2 gives 9.6 saturation.
     */
    public static final FoodProperties SWEET_BUN = new FoodProperties.Builder()
            .nutrition(6)
            .saturationModifier(0.8F)
            .build();

    public static final FoodProperties CORIANDER = new FoodProperties.Builder()
            .nutrition(1)
            .saturationModifier(0.3F)
            .build();

    public static final FoodProperties LIME = new FoodProperties.Builder()
            .nutrition(2)
            .saturationModifier(0.4F)
            .build();
}
