// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

// The server's recipes by id, in load order.
public class RecipeManager {
    private Map<ResourceLocation, RecipeHolder<?>> byName = Map.of();

    // Decodes one recipe JSON with the serializer named by its "type".
    public static RecipeHolder<?> fromJson(ResourceLocation id, JsonObject json, HolderLookup.Provider registries) {
        if (!json.has("type")) throw new IllegalArgumentException("Recipe " + id + " has no type");
        ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
        if (serializer == null) throw new IllegalArgumentException("Recipe " + id + ": unknown type " + type);
        // The registries argument goes unused in this stub, whereas Minecraft parses the JSON
        // through a serialization context built from it.
        Recipe<?> recipe = JsonOps.INSTANCE.getMap(json)
                .flatMap(map -> serializer.codec().decode(JsonOps.INSTANCE, map))
                .mapError(message -> "Recipe " + id + ": " + message)
                .getOrThrow();
        return new RecipeHolder<>(id, recipe);
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return Collections.unmodifiableCollection(byName.values());
    }

    // The recipes become exactly the given ones.
    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>();
        for (RecipeHolder<?> holder : recipes) {
            if (map.put(holder.id(), holder) != null) throw new IllegalStateException("Duplicate recipe " + holder.id());
        }
        byName = map;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(byName.get(id));
    }

    // The first recipe of the type that matches the input.
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        // Even an empty grid is tested against every recipe here, while Minecraft returns empty at
        // once for an input with no stacks.
        for (RecipeHolder<?> holder : byName.values()) {
            if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) holder);
        }
        return Optional.empty();
    }
}
