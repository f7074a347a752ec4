// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipePattern: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

// A width x height grid of ingredients (row by row), read from "pattern" rows of key characters
// and the "key" object giving each character's ingredient (space = empty).
public final class ShapedRecipePattern {
    public static final MapCodec<ShapedRecipePattern> MAP_CODEC = new MapCodec<>() {
        @Override
        public <T> DataResult<ShapedRecipePattern> decode(DynamicOps<T> ops, Map<String, T> input) {
            if (!input.containsKey("key") || !input.containsKey("pattern")) return DataResult.error(() -> "Shaped pattern needs \"key\" and \"pattern\"");
            return Codec.STRING.listOf().decode(ops, input.get("pattern")).flatMap(rows ->
                    ops.getMap(input.get("key")).flatMap(keyMap -> {
                        Map<Character, Ingredient> key = new LinkedHashMap<>();
                        for (Map.Entry<String, T> e : keyMap.entrySet()) {
                            if (e.getKey().length() != 1 || e.getKey().equals(" "))
                                return DataResult.error(() -> "Key '" + e.getKey() + "' is not one non-space character");
                            DataResult<Ingredient> ingredient = Ingredient.CODEC_NONEMPTY.decode(ops, e.getValue());
                            if (ingredient.isError()) return ingredient.map(i -> null);
                            key.put(e.getKey().charAt(0), ingredient.getOrThrow());
                        }
                        return of(key, rows);
                    }));
        }

        @Override
        public <T> DataResult<Map<String, T>> encode(ShapedRecipePattern pattern, DynamicOps<T> ops, Map<String, T> prefix) {
            if (pattern.data == null) return DataResult.error(() -> "Cannot encode a pattern read from the network");
            Map<String, T> key = new LinkedHashMap<>();
            for (Map.Entry<Character, Ingredient> e : pattern.data.key().entrySet()) {
                DataResult<T> ingredient = Ingredient.CODEC_NONEMPTY.encode(e.getValue(), ops);
                if (ingredient.isError()) return ingredient.map(i -> null);
                key.put(String.valueOf(e.getKey()), ingredient.getOrThrow());
            }
            prefix.put("key", ops.createMap(key));
            return Codec.STRING.listOf().encode(pattern.data.pattern(), ops).map(rows -> {
                prefix.put("pattern", rows);
                return prefix;
            });
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, ShapedRecipePattern> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ShapedRecipePattern decode(RegistryFriendlyByteBuf buf) {
            int width = buf.readVarInt();
            int height = buf.readVarInt();
            NonNullList<Ingredient> ingredients = NonNullList.create();
            for (int i = 0; i < width * height; i++) ingredients.add(Ingredient.CONTENTS_STREAM_CODEC.decode(buf));
            return new ShapedRecipePattern(width, height, ingredients, null);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ShapedRecipePattern pattern) {
            buf.writeVarInt(pattern.width);
            buf.writeVarInt(pattern.height);
            for (Ingredient ingredient : pattern.ingredients) Ingredient.CONTENTS_STREAM_CODEC.encode(buf, ingredient);
        }
    };

    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    @Nullable
    private final Data data;

    private ShapedRecipePattern(int width, int height, NonNullList<Ingredient> ingredients, @Nullable Data data) {
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.data = data;
    }

    private static DataResult<ShapedRecipePattern> of(Map<Character, Ingredient> key, List<String> rows) {
        if (rows.isEmpty()) return DataResult.error(() -> "Empty pattern");
        // Rows are used as written, while Minecraft first trims rows and columns made only of
        // spaces, so the single row " A " is 1x1 there but 3x1 here; Minecraft also refuses
        // patterns over 3 rows or 3 columns, which this stub accepts.
        int width = rows.get(0).length();
        NonNullList<Ingredient> ingredients = NonNullList.create();
        List<Character> unused = new ArrayList<>(key.keySet());
        for (String row : rows) {
            if (row.length() != width) return DataResult.error(() -> "Pattern rows must all be the same width");
            for (char c : row.toCharArray()) {
                if (c == ' ') {
                    ingredients.add(Ingredient.EMPTY);
                    continue;
                }
                Ingredient ingredient = key.get(c);
                if (ingredient == null) return DataResult.error(() -> "Pattern symbol '" + c + "' has no key entry");
                unused.remove((Character) c);
                ingredients.add(ingredient);
            }
        }
        if (!unused.isEmpty()) return DataResult.error(() -> "Key symbols not in the pattern: " + unused);
        return DataResult.success(new ShapedRecipePattern(width, rows.size(), ingredients, new Data(key, List.copyOf(rows))));
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public NonNullList<Ingredient> ingredients() {
        return ingredients;
    }

    private record Data(Map<Character, Ingredient> key, List<String> pattern) {
    }
}
