/*
 * Writes a stoneworld:item_apply recipe JSON for each ItemApplyRecipes constant that has no file
 * yet. Each file stores the source and target ingredients in GeneratorHelper's item-or-tag form,
 * plus the item property.
 */
package com.gallalin.stoneworld.generators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.gallalin.stoneworld.recipe.ItemApplyRecipes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

public class ItemApplyRecipeGenerator {
    public static void generate() {
        for (ItemApplyRecipes recipe : ItemApplyRecipes.values()) {
            Path projectRoot = Path.of("D:/Mods/Stoneworld");
            Path outputDir = projectRoot.resolve("src/main/resources/data/stoneworld/recipe/item_apply/");
            // Unlike FluidRecipeGenerator, this uses the name as given without lower-casing, so it
            // must already be a valid lower-case resource path.
            File file = outputDir.resolve(recipe.getName() + ".json").toFile();

            // An existing file is never overwritten, so changing a constant changes nothing on
            // disk until its JSON is deleted.
            if (file.exists()) {
                continue;
            }

            file.getParentFile().mkdirs();

            JsonObject json = new JsonObject();
            json.addProperty("type", "stoneworld:item_apply");

            // Encode source ingredient
            JsonObject sourceObj = GeneratorHelper.ingredientToJsonObject(recipe.getSource());
            json.add("source", sourceObj);

            // Encode target ingredient
            JsonObject targetObj = GeneratorHelper.ingredientToJsonObject(recipe.getTarget());
            json.add("target", targetObj);

            // itemProperty is written every time, unlike the null-checked food property in the
            // fluid recipes.
            json.addProperty("itemProperty", recipe.getItemProperty());

            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            try (FileWriter writer = new FileWriter(file)) {
                gson.toJson(json, writer);
                System.out.println("✅ Generated item apply recipe: " + file.getName());
            } catch (IOException e) {
                System.out.println("❌ Failed to write recipe: " + recipe.getName());
                e.printStackTrace();
            }
        }
    }
}
