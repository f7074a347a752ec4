// Stand-in for Minecraft's net.minecraft.world.item.crafting.Ingredient: plain, written from the mod's calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

// Matches stacks whose item is one of its values: single items or every item of a tag.
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(Stream.empty());

    // {"item": "ns:id"} or {"tag": "ns:id"}, or a list of those.
    public static final Codec<Ingredient> CODEC = codec(true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);

    // The matching stacks, each written as an item.
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buf) {
            int size = buf.readVarInt();
            List<Value> values = new ArrayList<>();
            for (int i = 0; i < size; i++) values.add(new ItemValue(ItemStack.STREAM_CODEC.decode(buf)));
            return fromValues(values.stream());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Ingredient ingredient) {
            ItemStack[] items = ingredient.getItems();
            buf.writeVarInt(items.length);
            for (ItemStack stack : items) ItemStack.STREAM_CODEC.encode(buf, stack);
        }
    };

    private final Value[] values;
    @Nullable
    private ItemStack[] itemStacks;

    protected Ingredient(Stream<? extends Value> values) {
        this.values = values.toArray(Value[]::new);
    }

    public static Ingredient fromValues(Stream<? extends Value> values) {
        Ingredient ingredient = new Ingredient(values);
        return ingredient.values.length == 0 ? EMPTY : ingredient;
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        return fromValues(Arrays.stream(items).map(item -> new ItemValue(new ItemStack(item))));
    }

    public static Ingredient of(ItemStack... stacks) {
        return fromValues(Arrays.stream(stacks).filter(stack -> !stack.isEmpty()).map(ItemValue::new));
    }

    public static Ingredient of(TagKey<Item> tag) {
        return fromValues(Stream.of(new TagValue(tag)));
    }

    // All stacks the values stand for, resolved once (tags as bound when first asked).
    public ItemStack[] getItems() {
        if (itemStacks == null) {
            itemStacks = Arrays.stream(values).flatMap(value -> value.getItems().stream()).toArray(ItemStack[]::new);
        }
        return itemStacks;
    }

    // Forge: forgets the resolved stacks so getItems resolves again.
    protected void invalidate() {
        itemStacks = null;
    }

    // An empty ingredient matches only an empty stack.
    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.isEmpty();
        for (Value value : values) {
            if (value.matches(stack)) return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return values.length == 0;
    }

    public interface Value {
        Collection<ItemStack> getItems();

        default boolean matches(ItemStack stack) {
            for (ItemStack item : getItems()) {
                if (stack.is(item.getItem())) return true;
            }
            return false;
        }
    }

    public record ItemValue(ItemStack item) implements Value {
        @Override
        public Collection<ItemStack> getItems() {
            return List.of(item);
        }
    }

    public record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public Collection<ItemStack> getItems() {
            List<ItemStack> items = new ArrayList<>();
            for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) items.add(new ItemStack(holder.value()));
            return items;
        }

        @Override
        public boolean matches(ItemStack stack) {
            return stack.is(tag);
        }
    }

    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Ingredient> decode(DynamicOps<T> ops, T input) {
                DataResult<List<T>> list = ops.getList(input);
                if (list.isError()) return decodeValue(ops, input).map(value -> fromValues(Stream.of(value)));
                DataResult<List<Value>> values = DataResult.success(new ArrayList<>());
                for (T element : list.getOrThrow()) {
                    values = values.flatMap(decoded -> decodeValue(ops, element).map(value -> { decoded.add(value); return decoded; }));
                }
                return values.flatMap(decoded -> decoded.isEmpty() && !allowEmpty
                        ? DataResult.error(() -> "Empty ingredient list")
                        : DataResult.success(fromValues(decoded.stream())));
            }

            @Override
            public <T> DataResult<T> encode(Ingredient ingredient, DynamicOps<T> ops) {
                if (ingredient.values.length == 1) return DataResult.success(encodeValue(ingredient.values[0], ops));
                List<T> elements = new ArrayList<>();
                for (Value value : ingredient.values) elements.add(encodeValue(value, ops));
                return DataResult.success(ops.createList(elements));
            }
        };
    }

    private static <T> DataResult<Value> decodeValue(DynamicOps<T> ops, T input) {
        return ops.getMap(input).flatMap(map -> {
            // A map holding both "item" and "tag" is read as an item here, while Minecraft's codec
            // rejects it because exactly one of the two must be present.
            if (map.containsKey("item")) {
                return ops.getStringValue(map.get("item")).flatMap(id -> {
                    // Nothing here refuses minecraft:air, which Minecraft's ingredient codec does
                    // not accept as an item.
                    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
                    return item == null ? DataResult.error(() -> "Unknown item '" + id + "'") : DataResult.success(new ItemValue(new ItemStack(item)));
                });
            }
            if (map.containsKey("tag")) {
                return ops.getStringValue(map.get("tag")).map(id -> new TagValue(TagKey.create(Registries.ITEM, ResourceLocation.parse(id))));
            }
            return DataResult.error(() -> "Ingredient needs an \"item\" or a \"tag\": " + input);
        });
    }

    private static <T> T encodeValue(Value value, DynamicOps<T> ops) {
        Map<String, T> map = new LinkedHashMap<>();
        if (value instanceof TagValue tagValue) {
            map.put("tag", ops.createString(tagValue.tag().location().toString()));
        } else {
            ItemStack stack = value.getItems().iterator().next();
            map.put("item", ops.createString(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
        }
        return ops.createMap(map);
    }
}
