/*
 * Gives a tier its fixed stats through Minecraft's Tier interface, with each getter returning a
 * constant and one shared INSTANCE. Compared with the katana tier it is weaker and slower but has
 * a higher damage bonus. Repairs use silver ingots.
 */
package com.gallalin.stoneworld.tiers;

import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public class SilverTier implements Tier {

    public static final SilverTier INSTANCE = new SilverTier();

    @Override
    public int getUses() {
        return 150;
    }

    @Override
    public float getSpeed() {
        return 5.5F;
    }

    @Override
    public float getAttackDamageBonus() {
        // 2.0 is half a point above the katana tier's 1.5.
        return 2.0F;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return null;
    }

    @Override
    public int getEnchantmentValue() {
        return 18;
    }

    @Override
    public Ingredient getRepairIngredient() {
        return Ingredient.of(ModItems.SILVER_INGOT.get());
    }
}
