/*
 * Writes a stoneworld:tool_processing JSON for each ToolProcessingRecipes constant marked
 * handcraft whose file doesn't exist yet. Each file holds the input and tool ingredients in
 * GeneratorHelper's item-or-tag form and the result's registry id and count. It adds tool_tier and
 * damage only when they carry a value.
 */
package com.gallalin.stoneworld.generators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.gallalin.stoneworld.recipe.ToolProcessingRecipes;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ToolProcessingRecipeGenerator {

    public static void generate() {
        Path root = Path.of("D:/Mods/Stoneworld");
        Path outputDir = root.resolve("src/main/resources/data/stoneworld/recipe/tool_processing/");

        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        for (ToolProcessingRecipes recipe : ToolProcessingRecipes.values()) {
            // Only generate JSON files for handcraft recipes
            if (!recipe.isHandcraft()) {
                continue;
            }

            // The file is named by getName as given. Constants that share a name map to one file,
            // and the first in enum order wins, because existing files are skipped.
            File file = outputDir.resolve(recipe.getName() + ".json").toFile();

            if (!file.exists()) {
                file.getParentFile().mkdirs();

                JsonObject json = new JsonObject();
                json.addProperty("type", "stoneworld:tool_processing");

                // Add input ingredient
                json.add("input", GeneratorHelper.ingredientToJsonObject(recipe.input()));

                // Add tool ingredient
                json.add("tool", GeneratorHelper.ingredientToJsonObject(recipe.tool()));

                // Add result
                JsonObject result = new JsonObject();
                // The result is an ItemStack, so id and count both come from that stack; a stack
                // of 4 writes count 4.
                ResourceLocation resultId = BuiltInRegistries.ITEM.getKey(recipe.result().getItem());
                result.addProperty("id", resultId.toString());
                result.addProperty("count", recipe.result().getCount());
                json.add("result", result);

                // Add optional tool tier (only if set)
                if (!recipe.toolTier().isEmpty()) {
                    json.addProperty("tool_tier", recipe.toolTier());
                }

                // Add optional damage (only if positive)
                if (recipe.damagePerUse() > 0) {
                    // Zero or negative damage leaves this key out, just as an empty tier leaves
                    // out tool_tier, so readers see no entry rather than a 0.
                    json.addProperty("damage", recipe.damagePerUse());
                }

                try (FileWriter writer = new FileWriter(file)) {
                    gson.toJson(json, writer);
                    System.out.println("✅ Generated tool processing recipe: " + file.getName());
                } catch (IOException e) {
                    System.out.println("❌ Failed to write recipe: " + recipe.getName());
                    e.printStackTrace();
                }
            }
        }
    }
}
