// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable: plain, written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

// A loot table as its JSON file gives it. The host rolls the parts of the format the data uses:
// pools of "minecraft:item" entries, the "minecraft:set_count" function and the
// "minecraft:block_state_property" and "minecraft:survives_explosion" conditions.
public class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    // Each pool whose conditions pass rolls "rolls" times; a roll picks one of the entries whose
    // conditions pass (all of equal weight).
    public List<ItemStack> getRandomItems(LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement element : list(json, "pools")) {
            JsonObject pool = element.getAsJsonObject();
            if (!passes(pool, params)) continue;
            List<JsonObject> entries = new ArrayList<>();
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                if (passes(entry.getAsJsonObject(), params)) entries.add(entry.getAsJsonObject());
            }
            // Rolls must be a plain integer here; the game also takes number providers, and adds
            // bonus rolls.
            for (int roll = 0; roll < pool.get("rolls").getAsInt() && !entries.isEmpty(); roll++) {
                ItemStack stack = item(entries.get(params.getLevel().getRandom().nextInt(entries.size())), params);
                if (!stack.isEmpty()) drops.add(stack);
            }
        }
        return drops;
    }

    private static ItemStack item(JsonObject entry, LootParams.Builder params) {
        if (!entry.get("type").getAsString().equals("minecraft:item")) {
            throw new IllegalStateException("unknown loot entry type " + entry.get("type"));
        }
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())));
        for (JsonElement element : list(entry, "functions")) {
            JsonObject function = element.getAsJsonObject();
            if (!function.get("function").getAsString().equals("minecraft:set_count")) {
                throw new IllegalStateException("unknown loot function " + function.get("function"));
            }
            // A plain integer here; the game also takes a number provider.
            if (passes(function, params)) stack.setCount(function.get("count").getAsInt());
        }
        return stack;
    }

    // Whether all the "conditions" of a pool, entry or function hold.
    private static boolean passes(JsonObject part, LootParams.Builder params) {
        for (JsonElement element : list(part, "conditions")) {
            JsonObject condition = element.getAsJsonObject();
            switch (condition.get("condition").getAsString()) {
                // The host's loot parameters carry no explosion radius, so the drop survives.
                case "minecraft:survives_explosion" -> { }
                case "minecraft:block_state_property" -> {
                    BlockState state = params.getOptionalParameter(LootContextParams.BLOCK_STATE);
                    if (state == null || !BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString().equals(condition.get("block").getAsString())) {
                        return false;
                    }
                    // Here properties are required and exact; the game allows none or ranges.
                    for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                        if (state.getProperties().stream().noneMatch(property -> property.getName().equals(wanted.getKey())
                                && valueName(state, property).equals(wanted.getValue().getAsString()))) {
                            return false;
                        }
                    }
                }
                default -> throw new IllegalStateException("unknown loot condition " + condition.get("condition"));
            }
        }
        return true;
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }

    private static JsonArray list(JsonObject part, String key) {
        return part.has(key) ? part.getAsJsonArray(key) : new JsonArray();
    }
}
