/*
 * Makes a flower block item edible: eating it gives the given nutrition and saturation modifier
 * and always applies the given effect, since its chance is 1.0.
 */
package com.gallalin.stoneworld.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

// For flowers that can be eaten.
public class EdibleFlowerItem extends BlockItem {
    public EdibleFlowerItem(Block block, int nutrition, float saturation, MobEffectInstance mobEffect) {
        super(block, new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation)
                .effect(mobEffect, 1.0f).build()
        ));
    }


}
