// Stand-in for Minecraft's net.minecraft.server.ReloadableServerResources: plain, the server's data read from the classpath.
package net.minecraft.server;

import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.registries.BuiltInRegistries;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Blocks;

// data/<namespace>/damage_type/, enchantment/, tags/<registry>/, recipe/ and loot_table/ in the vanilla layout.
public class ReloadableServerResources {
    private final RegistryAccess.Writable registryAccess = RegistryAccess.create();
    private final RecipeManager recipeManager = new RecipeManager();
    private final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();

    public static ReloadableServerResources load() throws IOException {
        // The vanilla items, blocks, potions and recipe serializers register when their classes load; tags and recipes name them.
        Items.AIR.toString();
        Potions.POISON.toString();
        Blocks.AIR.toString();
        RecipeSerializer.SHAPED_RECIPE.toString();
        ReloadableServerResources resources = new ReloadableServerResources();
        Map<String, List<URL>> data = ResourceManager.listResources("data");
        MappedRegistry<DamageType> damageTypes = resources.registryAccess.add(new MappedRegistry<>(Registries.DAMAGE_TYPE));
        DamageTypes.bootstrap(damageTypes);
        MappedRegistry<Enchantment> enchantments = resources.registryAccess.add(new MappedRegistry<>(Registries.ENCHANTMENT));
        Map<ResourceLocation, Map<ResourceLocation, JsonObject>> tagFiles = new LinkedHashMap<>();
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (Map.Entry<String, List<URL>> file : data.entrySet()) {
            String[] parts = file.getKey().split("/", 2);
            if (parts.length < 2 || !parts[1].endsWith(".json")) continue;
            String path = parts[1].substring(0, parts[1].length() - ".json".length());
            // A later pack's file replaces an earlier one's; tag files add to each other unless "replace" is set.
            JsonObject json = read(file.getValue().getLast());
            if (path.startsWith("tags/")) {
                json = new JsonObject();
                json.add("values", new JsonArray());
                for (URL url : file.getValue()) {
                    JsonObject pack = read(url);
                    if (pack.has("replace") && pack.get("replace").getAsBoolean()) json.add("values", new JsonArray());
                    json.getAsJsonArray("values").addAll(pack.getAsJsonArray("values"));
                }
            }
            if (path.startsWith("damage_type/")) {
                damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, id(parts[0], path, "damage_type/")),
                        DamageType.CODEC.parse(JsonOps.INSTANCE, json).getOrThrow());
            } else if (path.startsWith("enchantment/")) {
                // Only the description is read from an enchantment file. The game's enchantments
                // also carry costs, slots, effects and the rest of the file.
                enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, id(parts[0], path, "enchantment/")),
                        new Enchantment(text(json.get("description"))));
            } else if (path.startsWith("tags/")) {
                String[] tagPath = path.split("/", 3);
                tagFiles.computeIfAbsent(ResourceLocation.withDefaultNamespace(tagPath[1]), k -> new LinkedHashMap<>())
                        .put(ResourceLocation.fromNamespaceAndPath(parts[0], tagPath[2]), json);
            } else if (path.startsWith("recipe/")) {
                recipes.add(RecipeManager.fromJson(id(parts[0], path, "recipe/"), json, resources.registryAccess));
            } else if (path.startsWith("loot_table/")) {
                resources.lootTables.put(id(parts[0], path, "loot_table/"), new LootTable(json));
            }
        }
        for (Map.Entry<ResourceLocation, Map<ResourceLocation, JsonObject>> tags : tagFiles.entrySet()) {
            Registry<Object> registry = resources.registryAccess.registryOrThrow(ResourceKey.createRegistryKey(tags.getKey()));
            bindTags((MappedRegistry<Object>) registry, tags.getValue());
        }
        resources.recipeManager.replaceRecipes(recipes);
        // The stand-in holds no copy of the game's own block tables: each of its blocks drops its own item.
        for (Block block : BuiltInRegistries.BLOCK) {
            ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
            if (!block.hasLootTable() || !id.getNamespace().equals("minecraft")) continue;
            resources.lootTables.putIfAbsent(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()),
                    new LootTable(JsonParser.parseString("{\"pools\": [{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \""
                            + BuiltInRegistries.ITEM.getKey(block.asItem()) + "\"}]}]}").getAsJsonObject()));
        }
        // Each loot table, as Forge hands it to LootTableLoadEvent listeners.
        for (Map.Entry<ResourceLocation, LootTable> table : resources.lootTables.entrySet()) {
            LootTableLoadEvent event = new LootTableLoadEvent(table.getKey(), table.getValue());
            // The result of post is not read here, so a canceled event keeps its table. In Forge a
            // canceled LootTableLoadEvent leaves an empty table.
            MinecraftForge.EVENT_BUS.post(event);
            table.setValue(event.getTable());
        }
        return resources;
    }

    public RegistryAccess.Writable registryAccess() {
        return registryAccess;
    }

    public Map<ResourceLocation, LootTable> getLootTables() {
        return lootTables;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    // As in the game, a tag that names an unknown entry (or tag) does not load; optional entries
    // ({"id": ..., "required": false}) that are unknown are left out.
    private static <T> void bindTags(MappedRegistry<T> registry, Map<ResourceLocation, JsonObject> files) {
        Map<TagKey<T>, List<Holder<T>>> bound = new LinkedHashMap<>();
        for (ResourceLocation tag : files.keySet()) {
            List<Holder<T>> members = new ArrayList<>();
            try {
                resolve(registry, files, tag, members, new HashSet<>());
                bound.put(TagKey.create(registry.key(), tag), members);
            } catch (IllegalStateException e) {
                System.err.println("Couldn't load tag #" + tag + " of " + registry.key().location() + ": " + e.getMessage());
            }
        }
        registry.bindTags(bound);
    }

    // Adds the tag's entries: ids of the registry's values and "#tag" references to other tags.
    private static <T> void resolve(MappedRegistry<T> registry, Map<ResourceLocation, JsonObject> files, ResourceLocation tag,
                                    List<Holder<T>> members, Set<ResourceLocation> visiting) {
        JsonObject json = files.get(tag);
        if (json == null) throw new IllegalStateException("unknown tag #" + tag);
        if (!visiting.add(tag)) throw new IllegalStateException("tag #" + tag + " includes itself");
        for (JsonElement value : json.getAsJsonArray("values")) {
            boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required")
                    || value.getAsJsonObject().get("required").getAsBoolean();
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            if (entry.startsWith("#")) {
                ResourceLocation included = ResourceLocation.parse(entry.substring(1));
                if (required || files.containsKey(included)) resolve(registry, files, included, members, visiting);
                continue;
            }
            Optional<Holder.Reference<T>> holder = registry.getHolder(ResourceKey.create(registry.key(), ResourceLocation.parse(entry)));
            if (holder.isEmpty() && required) throw new IllegalStateException("unknown entry " + entry);
            if (holder.isPresent() && !members.contains(holder.get())) members.add(holder.get());
        }
        visiting.remove(tag);
    }

    private static ResourceLocation id(String namespace, String path, String folder) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path.substring(folder.length()));
    }

    private static Component text(JsonElement json) {
        // Only a plain string or an object's translate key is read here. The game parses the full
        // text-component format, including text, with, arrays and styles.
        if (json.isJsonPrimitive()) return Component.literal(json.getAsString());
        return Component.translatable(json.getAsJsonObject().get("translate").getAsString());
    }

    private static JsonObject read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
