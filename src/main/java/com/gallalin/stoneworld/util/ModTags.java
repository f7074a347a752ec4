/*
 * Declares tag keys in the stoneworld namespace, grouped into nested classes by their registry:
 * damage types, blocks and items. A key only names a tag, and which entries belong to it is
 * defined by the mod's data pack tag files. Code such as FuelHelper tests membership with
 * ItemStack.is. Renaming a path here without renaming the matching tag file leaves the key
 * pointing at a tag that matches nothing. Keys built from the same registry and location compare
 * equal wherever they are created.
 */
package com.gallalin.stoneworld.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class DamageTypes {
        /**
         * This key uses the damage type registry, so it is checked against damage types, not
         * against items or blocks.
         */
        public static final TagKey<DamageType> CAUSES_BLEEDING = TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("stoneworld", "causes_bleeding"));
    }

    public static class Blocks {
        /**
         * Block tags are matched against blocks or block states, not against the items those
         * blocks drop.
         */
        public static final TagKey<Block> DROPS_PLANT_FIBER = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("stoneworld", "drops_plant_fiber"));
        public static final TagKey<Block> DROPS_LOOSE_LEAVES = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("stoneworld", "drops_loose_leaves"));
        public static final TagKey<Block> IRON_SAND_SOURCES = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("stoneworld", "iron_sand_sources"));
        /**
         * The field name is plural, but the tag path is the singular metal.
         */
        public static final TagKey<Block> METALS = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("stoneworld", "metal"));
    }

    public static class Items {
        public static final TagKey<Item> FOOD = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "food"));
        public static final TagKey<Item> BAIT = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "bait"));
        /**
         * The path is the plural burnables. FuelHelper.isFuel requires this tag before it asks
         * Forge for a burn time.
         */
        public static final TagKey<Item> BURNABLE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "burnables"));
        public static final TagKey<Item> BOOK = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "book"));
        public static final TagKey<Item> DRYABLE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "dryable"));
        public static final TagKey<Item> LEATHERS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "leathers"));
        public static final TagKey<Item> OIL_SOURCE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "oil_source"));
        public static final TagKey<Item> SEALING_AGENTS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "sealing_agents"));
        public static final TagKey<Item> SALTABLE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "saltable"));
        public static final TagKey<Item> SMOKABLE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "smokable"));
        public static final TagKey<Item> UNSAFE_FOOD = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "unsafe_food"));
        public static final TagKey<Item> HEAT_STABLE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "heat_stable"));
        public static final TagKey<Item> FLOUR = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "flour"));
        /**
         * Wicks and fuel are separate tags, so an item can belong to either, both or neither.
         */
        public static final TagKey<Item> TORCH_WICKS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "torch_wicks"));
        public static final TagKey<Item> TORCH_FUEL = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "torch_fuel"));
        public static final TagKey<Item> CANDLE_MATERIALS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "candle_materials"));
        public static final TagKey<Item> PLANT_OIL_SOURCE = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "plant_oil_source"));

        /**
         * The three abrasive keys are distinct tags, so code can test each tier on its own.
         */
        public static final TagKey<Item> ABRASIVES_BASIC = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "abrasives_basic"));
        public static final TagKey<Item> ABRASIVES_HARDENED = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "abrasives_hardened"));
        public static final TagKey<Item> ABRASIVES_PRECISION = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "abrasives_precision"));

        /**
         * The path contains a slash, so the tag file sits in a tools subfolder of the item tags
         * directory.
         */
        public static final TagKey<Item> HAMMER = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "tools/hammer"));

        public static final TagKey<Item> GRINDSTONES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "grindstones"));
        public static final TagKey<Item> FOAM_STONES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "foam_stones"));
        /**
         * The field is COAL_ASHES, but the path is the singular coal_ash.
         */
        public static final TagKey<Item> COAL_ASHES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "coal_ash"));
        public static final TagKey<Item> WOOL = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "wool"));

        public static final TagKey<Item> MOLD_INGOTS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "mold_ingots"));
        public static final TagKey<Item> MOLD_BLOCKS = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "mold_blocks"));

        public static final TagKey<Item> NEEDS_ACTIVATED_CHARCOAL = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "needs_activated_charcoal"));
        public static final TagKey<Item> CAN_BE_PICKLED = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "can_be_pickled"));
        public static final TagKey<Item> YEAST_SOURCES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "yeast_sources"));
        /**
         * Keys are created once when the class loads. Adding a tag means adding a field here and a
         * matching tag file under the same path.
         */
        public static final TagKey<Item> TAR_SOURCES = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("stoneworld", "tar_sources"));
    }
}
