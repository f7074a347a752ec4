/*
 * Turns each ItemTransformRecipe constant into a stoneworld:fluid_crafting JSON under
 * recipe/fluid_crafting, named by the lower-cased recipe name. No file is made for a constant
 * whose file already exists, that needs heat, or that has no ingredients. The others record their
 * counted ingredients and the input fluid's type name and amount. They also record the result item
 * and food property when present, with GeneratorHelper encoding each ingredient.
 */
package com.gallalin.stoneworld.generators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gallalin.stoneworld.recipe.ItemTransformRecipe;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

public class FluidRecipeGenerator {
    public static void generate() {
        for (ItemTransformRecipe recipe : ItemTransformRecipe.values()) {
            Path projectRoot = Path.of("D:/Mods/Stoneworld");
            Path outputDir = projectRoot.resolve("src/main/resources/data/stoneworld/recipe/fluid_crafting/");
            String name = recipe.getName().toLowerCase(Locale.ROOT);
            File file = outputDir.resolve(name + ".json").toFile();

            if (file.exists()) {
                continue;
            }

            // The directory is created before the heat and ingredient checks, so it can appear
            // even when every recipe left is skipped.
            file.getParentFile().mkdirs();

            if (recipe.needsHeat()) continue;

            if (!recipe.hasIngredients()) continue;

            String fluidType = recipe.getInputFluid().getFluidType().getName();
            int fluidAmount = recipe.getInputFluid().getAmount();
            Item resultItem = recipe.getOutputItem();
            int resultCount = recipe.getOutputAmmount();
            // The original-case name is kept only for the failure message, while the file name
            // uses the lower-cased form.
            String recipeName = recipe.getName();

            JsonObject json = new JsonObject();
            json.addProperty("type", "stoneworld:fluid_crafting");

            JsonArray inputsArray = new JsonArray();

            // Each map entry becomes one object in the map's iteration order. For example, 2 of an
            // item yields {"ingredient": {"item": ...}, "count": 2}.
            for (Map.Entry<Ingredient, Integer> entry : recipe.getIngredients().entrySet()) {
                Ingredient inputIngredient = entry.getKey();
                int inputCount = entry.getValue();

                JsonObject ingredientWrapper = new JsonObject();
                ingredientWrapper.add("ingredient", GeneratorHelper.ingredientToJsonObject(inputIngredient));
                ingredientWrapper.addProperty("count", inputCount);
                inputsArray.add(ingredientWrapper);
            }

            json.add("inputs", inputsArray);
            json.addProperty("fluidType", fluidType);
            json.addProperty("fluidAmount", fluidAmount);

            // With no output item the file is still written, just without a result key.
            if (resultItem != null) {
                JsonObject result = new JsonObject();
                ResourceLocation resultId = BuiltInRegistries.ITEM.getKey(resultItem);
                result.addProperty("id", resultId.toString());
                result.addProperty("count", resultCount);
                json.add("result", result);
            }

            if (recipe.getFoodProperty() != null) {
                json.addProperty("itemProperty", recipe.getFoodProperty());
            }

            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            try (FileWriter writer = new FileWriter(file)) {
                gson.toJson(json, writer);
                System.out.println("✅ Generated fluid recipe: " + file.getName());
            } catch (IOException e) {
                System.out.println("❌ Failed to write recipe: " + recipeName);
                e.printStackTrace();
            }
        }
    }
}
