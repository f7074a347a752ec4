/*
 * Removes a fixed set of vanilla recipes from the running server once it has started. On
 * ServerStartedEvent the handler streams every recipe the manager holds and keeps those whose id
 * isn't in the removal list. It then hands the survivors back through replaceRecipes.
 */
package com.gallalin.stoneworld.generators;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * With no bus given, the static handler is registered on the Forge game bus, which is where
 * ServerStartedEvent is posted.
 */
@Mod.EventBusSubscriber(modid = "stoneworld")
public class ModRecipeRemover {

    // List of recipe IDs to remove
    private static final List<ResourceLocation> RECIPES_TO_REMOVE = List.of(
            // Tools
            ResourceLocation.fromNamespaceAndPath("minecraft", "wooden_pickaxe"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "wooden_axe"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "wooden_shovel"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "wooden_sword"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "wooden_hoe"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "campfire"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "barrel"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "bread"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "sugar"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "torch"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "bowl"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "furnace"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "bucket"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "blast_furnace"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "smoker"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "iron_nugget"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "iron_ingot_from_nuggets"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "gold_nugget"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "gold_ingot_from_nuggets"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "enchanting_table"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "paper"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "glass_bottle"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "glass_pane"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "flint_and_steel"),
            // Diamond tools and armor
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_pickaxe"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_axe"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_shovel"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_sword"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_hoe"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_helmet"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_chestplate"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_leggings"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "diamond_boots")
    );

    /**
     * The removal list holds 33 minecraft ids, each compared by exact equality with a recipe's id
     * across all recipe types. For example, minecraft:iron_ingot_from_nuggets goes, while other
     * iron ingot recipes and recipes from other namespaces that make the same items stay.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Filtering runs once per server start, so recipes loaded into the manager later, such as
        // on a data reload, aren't filtered again here. Each recipe costs up to 33 equality checks
        // against the list.
        RecipeManager manager = event.getServer().getRecipeManager();

        // Filter out recipes we want to remove
        List<RecipeHolder<?>> filteredRecipes = manager.getRecipes().stream()
                .filter(holder -> !RECIPES_TO_REMOVE.contains(holder.id()))
                .collect(Collectors.toList());

        // Replace the recipe list with our filtered one
        manager.replaceRecipes(filteredRecipes);
    }
}
