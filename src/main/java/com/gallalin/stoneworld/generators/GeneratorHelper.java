/*
 * Reduces a vanilla Ingredient to a JSON object that holds only its item or tag key, for the
 * recipe generators to embed.
 */
package com.gallalin.stoneworld.generators;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import net.minecraft.world.item.crafting.Ingredient;

public class GeneratorHelper {
    public static JsonObject ingredientToJsonObject(Ingredient ingredient) {
        // Properly encode the ingredient using the vanilla codec
        JsonElement encoded = Ingredient.CODEC
                .encodeStart(JsonOps.INSTANCE, ingredient)
                .getOrThrow();

        // Only the item or tag entry is copied, and any other keys in the codec output are
        // dropped. An object with neither key throws IllegalStateException, and so does a
        // non-object encoding such as an array. A failed encode throws through getOrThrow.
        JsonObject ingredientObj = new JsonObject();

        if (encoded.isJsonObject()) {
            JsonObject obj = encoded.getAsJsonObject();
            if (obj.has("item")) {
                ingredientObj.add("item", obj.get("item"));
            } else if (obj.has("tag")) {
                ingredientObj.add("tag", obj.get("tag"));
            } else {
                throw new IllegalStateException("Unknown ingredient type: " + obj);
            }
        } else {
            throw new IllegalStateException("Ingredient encoding returned non-object: " + encoded);
        }

        return ingredientObj;
    }
}
