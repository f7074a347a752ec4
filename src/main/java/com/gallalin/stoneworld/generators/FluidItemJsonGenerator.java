/*
 * Writes an item model JSON for each pairing of a ModFluids entry whose fluid id isn't 0 with each
 * container base in a fixed map. Along the way it asks FluidOverlayTextureGenerator to build that
 * fluid's tinted overlay for the base. Each model stacks the container sprite and the fluid
 * overlay as two item/generated layers. If the model file already exists, that pairing is skipped
 * together with its texture.
 */
package com.gallalin.stoneworld.generators;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class FluidItemJsonGenerator {

    private static final boolean OVERRIDE = false;

    public static void generate() {
        Path root = Path.of("D:/Mods/Stoneworld");

        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // Names of item bases for fluid models (matching existing base texture names)
        Map<String, Boolean> itemBases = new HashMap<>();
        // The Boolean says whether the fluid layer sits under the container sprite. It is true for
        // the glass containers, so the glass is drawn over the fluid, and false for buckets, where
        // the fluid is drawn on top.
        itemBases.put("fired_clay_bucket", false);
        itemBases.put("wood_bucket", false);
        itemBases.put("iron_bucket", false);

        itemBases.put("glass_bottle", true);
        itemBases.put("glass_beaker", true);
        itemBases.put("glass_vial", true);
        itemBases.put("glass_jar", true);
        itemBases.put("glass_test_tube", true);

        itemBases.put("dummy_fluid", false);

        for (ModFluids fluidEnum : ModFluids.values()) {
            ModFluid fluid = fluidEnum.get();
            if (fluid.getId() == 0) continue;

            String name = fluid.sanitizeName();

            for (Map.Entry<String, Boolean> entry : itemBases.entrySet()) {
                String itemBaseName = entry.getKey();
                boolean fluidInBackground = entry.getValue();

                // For example, base glass_jar and sanitized name n give
                // glass_jar_fluids/glass_jar_n.json with layer0
                // stoneworld:item/fluid_overlay/glass_jar/n and layer1 stoneworld:item/glass_jar.
                Path modelDir = root.resolve("src/main/resources/assets/stoneworld/models/item/" + itemBaseName + "_fluids");
                File modelFile = modelDir.resolve(itemBaseName + "_" + name + ".json").toFile();

                // This check comes before the texture call, so an existing model also leaves that
                // base's overlay PNG for this fluid ungenerated.
                if (modelFile.exists()) continue;
                modelFile.getParentFile().mkdirs();

                JsonObject model = new JsonObject();
                model.addProperty("parent", "item/generated");

                JsonObject textures = new JsonObject();
                if (fluidInBackground) {
                    textures.addProperty("layer0", "stoneworld:item/fluid_overlay/" + itemBaseName + "/" + name);
                    textures.addProperty("layer1", "stoneworld:item/" + itemBaseName);
                } else {
                    textures.addProperty("layer0", "stoneworld:item/" + itemBaseName);
                    textures.addProperty("layer1", "stoneworld:item/fluid_overlay/" + itemBaseName + "/" + name);
                }

                model.add("textures", textures);

                // The texture is made before the model is written, so it can exist on disk even
                // when the model write then fails.
                FluidOverlayTextureGenerator.generateTexturesFor(root, itemBaseName, fluid);

                try (FileWriter writer = new FileWriter(modelFile)) {
                    gson.toJson(model, writer);
                    System.out.println("✅ Generated model: " + modelFile.getName());
                } catch (IOException e) {
                    System.out.println("❌ Failed to write model for: " + name);
                    e.printStackTrace();
                }
            }
        }
    }
}
