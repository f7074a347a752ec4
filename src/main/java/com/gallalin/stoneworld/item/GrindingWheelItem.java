/*
 * A single-stack item with durability, tagged by a tier string. The tier chooses the block state
 * used for break particles and the tool stacks this wheel lists. Exactly three tier names are
 * recognised.
 */
package com.gallalin.stoneworld.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class GrindingWheelItem extends Item {

    /**
     * Compared as exact, case-sensitive strings. Any other value gives stone particles and an
     * empty tool list.
     */
    private final String tier;

    public GrindingWheelItem(Item.Properties properties, int durability, String tier) {
        super(properties.stacksTo(1).durability(durability));
        this.tier = tier;
    }

    public String getTier() {
        return tier;
    }

    public BlockState getBreakParticles() {
        BlockState state;

        // Tiers are matched by exact string; any other tier falls to the default and uses stone.
        switch (getTier()) {
            case "basic" -> state = Blocks.ANDESITE.defaultBlockState();
            case "hardened" -> state = Blocks.QUARTZ_BLOCK.defaultBlockState();
            case "precision" -> state = Blocks.DIAMOND_BLOCK.defaultBlockState();
            default -> state = Blocks.STONE.defaultBlockState();
        }
        return state;
    }

    /**
     * Builds a new list on each call. "basic" and "hardened" give two stacks each, "precision"
     * one, and any other tier none.
     */
    public List<ItemStack> getTools() {
        List<ItemStack> tools = new ArrayList<>();

        if (getTier().equals("basic")) {
            // The registry entry is cast to ItemLike so it can build an ItemStack of count 1.
            tools.add(new ItemStack((ItemLike) ModItems.STONE_HAMMER.get()));
            tools.add(new ItemStack(Items.FLINT));
        } else if (getTier().equals("hardened")) {
            tools.add(new ItemStack((ItemLike) ModItems.IRON_HAMMER.get()));
            tools.add(new ItemStack(Items.QUARTZ));
        } else if (getTier().equals("precision")) {
            tools.add(new ItemStack(Items.DIAMOND));
        }
        return tools;
    }
}
