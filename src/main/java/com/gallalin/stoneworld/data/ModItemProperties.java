/*
 * Registers client-side model override properties so item models can switch appearance based on
 * stack data. Most fluid containers get a "stoneworld:fluid" property that returns the stored
 * fluid's numeric id, or 0 when empty. The torch gets a lit flag, the iron straw a filled flag,
 * and the silver spear a tarnished flag. registerItemProperties calls get() on item
 * RegistryObjects, so it can only run after items are registered.
 */
package com.gallalin.stoneworld.data;

import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;

public class ModItemProperties {

    public static void registerItemProperties() {

        // The int from getId() is widened to the float the predicate returns. Model overrides then
        // pick the last listed entry whose threshold is at or below that value. For example, fluid
        // id 3 gives 3.0, which selects a "fluid": 3 override listed after the 1 and 2 entries.
        ItemProperties.register(
                ModItems.WOOD_BUCKET.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    // isFilled is checked before getFluid, so getFluid is only called on filled
                    // stacks. A stack whose item is not a FluidStorageItem also reports 0.
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        // This registration and the ones for the other containers below repeat the wood bucket
        // predicate unchanged. Each new fluid container needs its own copy under the same "fluid"
        // property id.
        ItemProperties.register(
                ModItems.IRON_BUCKET.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        ItemProperties.register(
                ModItems.FIRED_CLAY_BUCKET.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        ItemProperties.register(
                ModItems.GLASS_BOTTLE.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        ItemProperties.register(
                ModItems.GLASS_BEAKER.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        ItemProperties.register(
                ModItems.GLASS_TEST_TUBE.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        ItemProperties.register(
                ModItems.GLASS_VIAL.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        ItemProperties.register(
                ModItems.GLASS_JAR.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
        // The bowl is matched as BowlItem rather than FluidStorageItem and uses that class's
        // isFilled and getFluid.
        ItemProperties.register(
                ModItems.BOWL.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.BowlItem bowl && bowl.isFilled(stack)) {
                        return bowl.getFluid(stack).getId();
                    }
                    return 0;
                }
        );

        // Torch lit property: 1.0 when lit, 0.0 when unlit (drives the model override).
        ItemProperties.register(
                ModItems.CUSTOM_TORCH.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "lit"),
                (stack, level, entity, seed) ->
                        Boolean.TRUE.equals(stack.get(ModDataComponents.LIT.get())) ? 1.0F : 0.0F
        );

        // The straw only reports whether it holds any fluid, as 1.0 or 0.0, under the property
        // name "filled"; which fluid it holds is ignored.
        ItemProperties.register(
                ModItems.IRON_STRAW.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "filled"),
                (stack, level, entity, seed) -> {
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return 1.0F;
                    }
                    return 0.0F;
                }
        );

        // Reads the string property list kept through ItemPropertyHelper. "tarnished" has no case
        // of its own in canHaveProperty, so copyProperties handles it through the leather-quality
        // default branch.
        ItemProperties.register(
                ModItems.SILVER_SPEAR.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "tarnished"),
                (stack, level, entity, seed) ->
                    com.gallalin.stoneworld.data.ItemPropertyHelper.has(stack, "tarnished") ? 1.0F : 0.0F
        );

        // Render FLUID_DUMMY based on its stored fluid
        ItemProperties.register(
                ModItems.FLUID_DUMMY.get(),
                ResourceLocation.fromNamespaceAndPath("stoneworld", "fluid"),
                (stack, level, entity, seed) -> {
                    // Same fluid-id predicate as the containers, so the dummy item's model follows
                    // whatever fluid it stores.
                    var item = stack.getItem();
                    if (item instanceof com.gallalin.stoneworld.item.FluidStorageItem fsi && fsi.isFilled(stack)) {
                        return fsi.getFluid(stack).getId();
                    }
                    return 0;
                }
        );
    }
}
