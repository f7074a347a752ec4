// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: plain, written from the mod's calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;

// The vanilla component types, registered as "minecraft:<lowercase name>".
public class DataComponents {
    /**
     * Codec.INT accepts any int; the game's codecs limit these to 1 to 99, positive, and
     * non-negative.
     */
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", DataComponentType.<Integer>builder().persistent(Codec.INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", DataComponentType.<Integer>builder().persistent(Codec.INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage", DataComponentType.<Integer>builder().persistent(Codec.INT));
    /**
     * These three lack the game's codecs; codec() is null.
     */
    public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = register("block_entity_data", DataComponentType.builder());
    public static final DataComponentType<FoodProperties> FOOD = register("food", DataComponentType.builder());
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", DataComponentType.builder());
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", DataComponentType.<PotionContents>builder().persistent(PotionContents.CODEC));

    private static <T> DataComponentType<T> register(String name, DataComponentType.Builder<T> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, builder.build());
    }
}
