/*
 * Gives a melee tier its fixed stats through Minecraft's Tier interface, with each getter
 * returning a constant and one shared INSTANCE for items to use. Repairs resolve the registered
 * iron plate item at call time.
 */
package com.gallalin.stoneworld.tiers;

import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class KatanaTier implements Tier {

    public static final KatanaTier INSTANCE = new KatanaTier();

    @Override
    public int getUses() {
        // 450 uses, three times the silver tier's 150.
        return 450;
    }

    @Override
    public float getSpeed() {
        return 8.0F;
    }

    @Override
    public float getAttackDamageBonus() {
        return 1.5F;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return null;
    }

    @Override
    public int getEnchantmentValue() {
        return 20;
    }

    @Override
    public Ingredient getRepairIngredient() {
        return Ingredient.of(ModItems.IRON_PLATE.get());
    }
}
