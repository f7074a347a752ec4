/*
 * Declares the mod's custom item data component types in a deferred register under the
 * "stoneworld" namespace. Each type is persistent with a codec, so its value is saved with the
 * item stack. DATA_COMPONENTS has to be registered on the mod event bus before any RegistryObject
 * here is resolved with get().
 */
package com.gallalin.stoneworld.data;

import com.gallalin.stoneworld.crafting.GlassShape;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModDataComponents {

    /**
     * The id strings given to register are what saved stacks refer to. Renaming one means stacks
     * saved under the old id no longer find their component.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "stoneworld");

    // Fluid storage id
    public static final RegistryObject<DataComponentType<Integer>> FLUID_ID =
            DATA_COMPONENTS.register("fluid_id", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .build());

    /**
     * SpoilData.getCurrentTicks reads this value and falls back to the item's full spoil time when
     * it is absent.
     */
    public static final RegistryObject<DataComponentType<Long>> SPOILAGE_TICKS =
            DATA_COMPONENTS.register("spoilage_ticks", () ->
                    DataComponentType.<Long>builder()
                            .persistent(Codec.LONG)
                            .build());

    public static final RegistryObject<DataComponentType<Long>> LAST_SPOIL_CHECK_TIME =
            DATA_COMPONENTS.register("last_spoil_check_time", () ->
                    DataComponentType.<Long>builder()
                            .persistent(Codec.LONG)
                            .build());

    // Generic string property list, registered under the "food_properties" id
    public static final RegistryObject<DataComponentType<List<String>>> ITEM_PROPERTIES =
            DATA_COMPONENTS.register("food_properties", () ->
                    DataComponentType.<List<String>>builder()
                            .persistent(Codec.list(Codec.STRING))
                            .build());

    /**
     * The torch model predicate in ModItemProperties reads this flag and treats a missing value
     * the same as false.
     */
    public static final RegistryObject<DataComponentType<Boolean>> LIT =
            DATA_COMPONENTS.register("lit", () ->
                    DataComponentType.<Boolean>builder()
                            .persistent(Codec.BOOL)
                            .build());

    public static final RegistryObject<DataComponentType<Integer>> BURN_TIME =
            DATA_COMPONENTS.register("burn_time", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .build());

    /**
     * Serialized with GlassShape's own CODEC, so changes to that codec affect how existing stacks
     * load.
     */
    public static final RegistryObject<DataComponentType<GlassShape>> GLASS_SHAPE =
            DATA_COMPONENTS.register("glass_shape", () ->
                    DataComponentType.<GlassShape>builder()
                            .persistent(GlassShape.CODEC)
                            .build());

    public static final RegistryObject<DataComponentType<Integer>> FILTER_CHARGE =
            DATA_COMPONENTS.register("filter_charge", () ->
                    DataComponentType.<Integer>builder()
                            .persistent(Codec.INT)
                            .build());
}
