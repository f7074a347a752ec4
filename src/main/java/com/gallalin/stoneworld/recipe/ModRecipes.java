/*
 * Registers the mod's custom recipe serializers under the stoneworld namespace through a Forge
 * DeferredRegister, so an id such as stoneworld:item_apply can be named as a recipe type in data
 * files. The RegistryObject fields resolve only after RECIPE_SERIALIZERS has been attached to the
 * mod event bus and registration has run, and reading one earlier throws.
 */
package com.gallalin.stoneworld.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "stoneworld");

    /**
     * These first two are typed with a wildcard, so callers get RecipeSerializer<?> and must cast
     * before using either as a specific serializer.
     */
    public static final RegistryObject<RecipeSerializer<?>> SHARPED_STONE_RECIPE =
            RECIPE_SERIALIZERS.register("sharped_stone", SharpedStoneRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<?>> TOOL_PROCESSING_RECIPE =
            RECIPE_SERIALIZERS.register("tool_processing", ToolProcessingRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<ItemApplyRecipe>> ITEM_APPLY_RECIPE =
            RECIPE_SERIALIZERS.register("item_apply", ItemApplyRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<FluidCraftingRecipe>> FLUID_CRAFTING_RECIPE =
            RECIPE_SERIALIZERS.register("fluid_crafting", FluidCraftingRecipe.Serializer::new);

    public static final RegistryObject<RecipeSerializer<ShapedAdvancedRecipe>> SHAPED_ADVANCED_RECIPE =
            RECIPE_SERIALIZERS.register("shaped_advanced", ShapedAdvancedRecipe.Serializer::new);

    // Рецепты для ремонта предметов
    public static final RegistryObject<RecipeSerializer<ShapelessRepairRecipe>> SHAPELESS_REPAIR_RECIPE =
            RECIPE_SERIALIZERS.register("shapeless_repair", ShapelessRepairRecipe.Serializer::new);

}
