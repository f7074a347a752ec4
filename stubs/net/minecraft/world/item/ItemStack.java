// Stand-in for Minecraft's net.minecraft.world.item.ItemStack: plain, written from the mod's calls.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// A count of one item with its data components (damage among them) and enchantments. The
// item's default components are copied in at creation; saved forms carry only what differs.
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private static final Codec<Item> ITEM_CODEC = Codec.STRING.comapFlatMap(id -> {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        return item == null ? DataResult.error(() -> "Unknown item: " + id) : DataResult.success(item);
    }, item -> BuiltInRegistries.ITEM.getKey(item).toString());

    // Components that have a codec, keyed by id; an unknown or unreadable one is an error.
    private static final Codec<Map<DataComponentType<?>, Object>> COMPONENTS_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Map<DataComponentType<?>, Object>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(entries -> {
                DataResult<Map<DataComponentType<?>, Object>> result = DataResult.success(new LinkedHashMap<>());
                for (Map.Entry<String, T> e : entries.entrySet()) {
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(e.getKey()));
                    if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component: " + e.getKey());
                    result = result.flatMap(map -> type.codec().decode(ops, e.getValue()).map(value -> { map.put(type, value); return map; }));
                }
                return result;
            });
        }

        @Override
        public <T> DataResult<T> encode(Map<DataComponentType<?>, Object> input, DynamicOps<T> ops) {
            Map<String, T> entries = new LinkedHashMap<>();
            input.forEach((type, value) -> entries.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encodeValue(type, value, ops)));
            return DataResult.success(ops.createMap(entries));
        }
    };

    // {"id": "ns:path", "count": n, "components": {"ns:type": value}}
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ITEM_CODEC.fieldOf("id").forGetter(ItemStack::getItem),
            Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            COMPONENTS_CODEC.optionalFieldOf("components", Map.of()).forGetter(ItemStack::changedComponents)
    ).apply(instance, (item, count, components) -> {
        ItemStack stack = new ItemStack(item, count);
        // Only components that differ from the defaults pass through CODEC: removed defaults are
        // neither written nor read, unlike the game's codec, so a round trip puts them back.
        stack.components.putAll(components);
        return stack;
    }));

    // Count (0 = empty), item id, then the component patch as JSON text.
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            int count = buf.readVarInt();
            if (count <= 0) return EMPTY;
            ItemStack stack = new ItemStack(itemById(buf.readUtf()), count);
            stack.applyPatch(JsonParser.parseString(buf.readUtf()).getAsJsonObject(), buf.registryAccess());
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) {
                buf.writeVarInt(0);
                return;
            }
            // The game writes the item's registry number and a binary component patch; this writes
            // both as strings, so only this codec reads it.
            buf.writeVarInt(stack.getCount());
            buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            buf.writeUtf(stack.patch().toString());
        }
    };

    private static final String ENCHANTMENTS_KEY = "minecraft:enchantments";

    @Nullable
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;
    /**
     * Enchantments live in this separate map, not as a component as in the game, so has, get and
     * getComponents never see an enchantments component, and CODEC neither writes nor reads them.
     */
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        this.components = new LinkedHashMap<>(this.item == null ? Map.of() : this.item.defaultComponents());
    }

    private static Item itemById(String id) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
    }

    public boolean is(Holder<Item> holder) {
        return getItem() == holder.value();
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : copyWithCount(count);
    }

    public ItemStack copyAndClear() {
        ItemStack copy = copy();
        setCount(0);
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    // ---- data components

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    // Setting null removes the component. Returns the previous value. EMPTY stays unchanged.
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (this == EMPTY) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        if (this == EMPTY) return null;
        return (T) components.remove(type);
    }

    public DataComponentMap getComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        components.forEach((type, value) -> setUnchecked(builder, type, value));
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static <T> void setUnchecked(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
        builder.set(type, (T) value);
    }

    // Sets every component of the given map on this stack.
    public void applyComponents(DataComponentMap map) {
        if (this == EMPTY) return;
        for (DataComponentType<?> type : map.keySet()) components.put(type, map.get(type));
    }

    // ---- damage

    // Forge: the item decides, by default from the max-damage component.
    public int getMaxDamage() {
        return getItem().getMaxDamage(this);
    }

    public boolean isDamageableItem() {
        // Unlike the game, the unbreakable component is not checked, so a stack that has it still
        // takes damage.
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public int getDamageValue() {
        return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage()));
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    // Adds damage on the server (not for creative players); at max damage one item breaks off.
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        // The slot argument is not used: unlike the game, no enchantment such as Unbreaking lowers
        // the amount, and no break callback runs on the entity when the item breaks.
        if (entity.level().isClientSide) return;
        if (entity instanceof Player player && player.getAbilities().instabuild) return;
        if (!isDamageableItem() || amount <= 0) return;
        int newDamage = getDamageValue() + amount;
        setDamageValue(newDamage);
        if (newDamage >= getMaxDamage()) {
            shrink(1);
        }
    }

    // As hurtAndBreak; when the stack breaks, returns one of the given item in its place.
    public ItemStack hurtAndConvertOnBreak(int amount, ItemLike converted, LivingEntity entity, EquipmentSlot slot) {
        hurtAndBreak(amount, entity, slot);
        return isEmpty() ? new ItemStack(converted) : this;
    }

    // ---- enchantments

    // Keeps the higher level if already present.
    public void enchant(Holder<Enchantment> enchantment, int level) {
        if (this != EMPTY) enchantments.merge(enchantment, level, Math::max);
    }

    // Forge: the level of the enchantment on this stack, 0 if absent.
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public boolean isEnchanted() {
        return !enchantments.isEmpty();
    }

    // ---- names

    public Component getHoverName() {
        // Unlike the game, a custom name or item name component is ignored; the name always comes
        // from the item.
        return getItem().getName(this);
    }

    public Component getDisplayName() {
        // The game also styles this with the rarity colour, italics for a custom name and a hover
        // event showing the stack; none of that is added here.
        return Component.translatable("chat.square_brackets", getHoverName());
    }

    // The name, then the item's own lines.
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // The game adds more lines, such as enchantments, attribute modifiers and, with advanced
        // tooltips, durability and the item id, and Forge posts its tooltip event; here only the
        // name and the item's own lines appear.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, lines, flag);
        return lines;
    }

    // ---- the item's callbacks, as the game calls them on a stack

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public InteractionResult useOn(UseOnContext context) {
        // The game first checks whether a player who may not build can place on the block and
        // counts the item-use stat; here the call goes straight to the item.
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        getItem().releaseUsing(this, level, entity, timeLeft);
    }

    public void onUseTick(Level level, LivingEntity entity, int remainingUseDuration) {
        getItem().onUseTick(level, entity, this, remainingUseDuration);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public boolean hurtEnemy(LivingEntity target, LivingEntity attacker) {
        return getItem().hurtEnemy(this, target, attacker);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        getItem().mineBlock(this, level, state, pos, entity);
    }

    public float getDestroySpeed(BlockState state) {
        return getItem().getDestroySpeed(this, state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().isCorrectToolForDrops(this, state);
    }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().interactLivingEntity(this, player, target, hand);
    }

    // ---- comparing

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.is(b.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.components.equals(b.components) && a.enchantments.equals(b.enchantments);
    }

    // ---- saving: {"id", "count", "components": JSON text of what differs from the item's defaults}

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
        tag.putInt("count", count);
        JsonObject patch = patch();
        // Components go in as one JSON string; the game stores them as a nested compound tag, so
        // stacks saved by the game cannot be read by parse, nor the other way round.
        if (patch.size() > 0) tag.putString("components", patch.toString());
        return tag;
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound) || !compound.contains("id")) return Optional.empty();
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
        if (item == null) return Optional.empty();
        ItemStack stack = new ItemStack(item, compound.contains("count") ? compound.getInt("count") : 1);
        if (compound.contains("components"))
            stack.applyPatch(JsonParser.parseString(compound.getString("components")).getAsJsonObject(), registries);
        return Optional.of(stack);
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    // Components differing from the item's defaults ("!id" marks a removed default) and the
    // enchantments, keyed by id.
    private JsonObject patch() {
        JsonObject json = new JsonObject();
        Map<DataComponentType<?>, Object> defaults = item.defaultComponents();
        for (Map.Entry<DataComponentType<?>, Object> e : components.entrySet()) {
            if (Objects.equals(defaults.get(e.getKey()), e.getValue())) continue;
            JsonElement value = encodeComponent(e.getKey(), e.getValue());
            if (value != null) json.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey()).toString(), value);
        }
        for (DataComponentType<?> type : defaults.keySet()) {
            if (!components.containsKey(type))
                json.add("!" + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type), new JsonObject());
        }
        if (!enchantments.isEmpty()) {
            JsonObject levels = new JsonObject();
            enchantments.forEach((holder, level) -> holder.unwrapKey()
                    .ifPresent(key -> levels.addProperty(key.location().toString(), level)));
            json.add(ENCHANTMENTS_KEY, levels);
        }
        return json;
    }

    // The components with a codec that differ from the item's defaults.
    private Map<DataComponentType<?>, Object> changedComponents() {
        Map<DataComponentType<?>, Object> changed = new LinkedHashMap<>();
        components.forEach((type, value) -> {
            if (type.codec() != null && !Objects.equals(item.defaultComponents().get(type), value)) changed.put(type, value);
        });
        return changed;
    }

    @SuppressWarnings("unchecked")
    private static <C, T> T encodeValue(DataComponentType<C> type, Object value, DynamicOps<T> ops) {
        return type.codec().encode((C) value, ops).getOrThrow();
    }

    // Transient components (no codec) are not saved.
    @SuppressWarnings("unchecked")
    @Nullable
    private static <T> JsonElement encodeComponent(DataComponentType<T> type, Object value) {
        Codec<T> codec = type.codec();
        return codec == null ? null : codec.encodeStart(JsonOps.INSTANCE, (T) value).result().orElse(null);
    }

    private void applyPatch(JsonObject json, @Nullable HolderLookup.Provider registries) {
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            String key = e.getKey();
            if (key.equals(ENCHANTMENTS_KEY)) {
                if (registries == null) continue;
                HolderLookup.RegistryLookup<Enchantment> lookup = registries.lookupOrThrow(Registries.ENCHANTMENT);
                for (Map.Entry<String, JsonElement> level : e.getValue().getAsJsonObject().entrySet()) {
                    lookup.get(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.parse(level.getKey())))
                            .ifPresent(holder -> enchantments.put(holder, level.getValue().getAsInt()));
                }
            } else if (key.startsWith("!")) {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key.substring(1)));
                if (type != null) components.remove(type);
            } else {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
                if (type != null) decodeComponent(type, e.getValue());
            }
        }
    }

    private <T> void decodeComponent(DataComponentType<T> type, JsonElement json) {
        Codec<T> codec = type.codec();
        if (codec != null) codec.parse(JsonOps.INSTANCE, json).result().ifPresent(value -> components.put(type, value));
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
