/*
 * Unlocks recipe-book entries for a server player as they progress: a starter set on login, and
 * more whenever the player picks up or crafts an item that onItemTaken recognises. Both item
 * events feed into onItemTaken, which tests the stack against a long run of independent item and
 * tag checks, so one stack can trigger several groups at once. Every unlock goes through
 * unlockRecipes, which builds an id from a namespace, a folder prefix and a recipe name, skips ids
 * the player already has and awards the rest in one call. onFluidTake applies the same mechanism
 * to a fluid passed in by its caller.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.events.KnappingHandler;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class RecipeBookHandler {

    @SubscribeEvent
    public static void onWorldJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // The recipe book and awardRecipesByKey used further down are ServerPlayer members, so any
        // other player instance is skipped.
        if (event.getEntity() instanceof ServerPlayer player) {
            // Starter set, granted on every login; already known ids are filtered out later. For
            // example, "bowl" becomes stoneworld:shaped_crafting/bowl.
            unlockShapedRecipes(player, List.of(
                    "campfire_custom",
                    "wood_bucket",
                    "oak_wooden_table",
                    "bowl",
                    "wooden_hopper"
                    )
            );

            // guidebook1 comes at login, while guidebook2, guidebook3 and guidebook4 are unlocked
            // later by items handled in onItemTaken.
            unlockShapelessRecipes(player, List.of(
                    "string",
                    "guidebook1"
            ));
        }
    }

    @SubscribeEvent
    public static void onItemGathered(EntityItemPickupEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // event.getItem() is the item entity lying in the world; its stack is the one being
            // picked up.
            ItemStack stack = event.getItem().getItem();
            onItemTaken(player, stack);
        }
    }

    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The crafted result is read before the side check but is only used for server players.
        ItemStack stack = event.getCrafting();
        if (event.getEntity() instanceof ServerPlayer player) {
            onItemTaken(player, stack);
        }
    }

    /**
     * Central unlock table. No branch below uses else, so a stack matching several items or tags
     * runs every matching block. Running it again is harmless because unlockRecipes drops ids the
     * player already knows, so it can run on every pickup and craft.
     */
    public static void onItemTaken(ServerPlayer player, ItemStack stack) {
        if (stack.is(ModItems.PLANT_FIBER.get())) {
            unlockShapelessRecipes(player, List.of(
                    "grass_skirt",
                    "grass_bikini"
            ));

            unlockShapedRecipes(player, List.of(
                    "wicker_basket",
                    "thatch_block",
                    "thatch_stairs",
                    "thatch_slab"
                    )
            );

            // Passes an explicit folder instead of using the shaped or shapeless wrappers, so
            // these resolve to stoneworld:fluid_crafting/plant_oil_ball and
            // stoneworld:fluid_crafting/guidebook2.
            unlockRecipes(player, "stoneworld", "fluid_crafting/",List.of(
                    "plant_oil_ball",
                    "guidebook2"
            ));
        }
        if (stack.is(ModTags.Items.FOOD)) {
            unlockShapelessRecipes(player, List.of(
                    "guidebook_cooking"
            ));
        }
        if (stack.is(Items.STRING)) {
            unlockShapelessRecipes(player, List.of(
                    "rope",
                    "bandage"
            ));

            unlockShapedRecipes(player, List.of(
                    "mesh_basic"
            ));

            // Vanilla namespace with no folder, giving ids such as minecraft:bow and
            // minecraft:white_wool_from_string.
            unlockVanillaRecipes(player, List.of(
                    "bow",
                    "fishing_rod",
                    "white_wool_from_string"
            ));
        }
        if (stack.is(ModItems.ROPE.get())) {
            unlockShapedRecipes(player, List.of(
                    "rope_trap",
                    "barrel_custom",
                    "basic_sextant"
            ));

            // These names match vanilla items but are still built in the stoneworld namespace:
            // stoneworld:shaped_crafting/firework_rocket and stoneworld:shaped_crafting/tnt.
            unlockShapedRecipes(player, List.of(
                    "firework_rocket",
                    "tnt"
            ));
        }
        if (stack.is(ModItems.BANDAGE.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "sterile_bandage"
            ));
        }
        if (stack.is(Items.STICK)) {
            unlockShapedRecipes(player, List.of(
                    "custom_torch",
                    "stirring_rod",
                    "drying_rack",
                    "sieve",
                    "grinder",
                    "hand_crank",
                    "water_carbonator",
                    "toilet"
                    )
            );

            unlockShapelessRecipes(player, List.of(
                    "teeth_cleaning_twig"
            ));
        }
        if (stack.is(ModItems.TREE_BARK.get())) {
            unlockShapelessRecipes(player, List.of(
                    "cork"
            ));
        }
        if (stack.is(ModItems.PEBBLE.get())) {
            unlockShapedRecipes(player, List.of(
                    "cobblestone"
            ));

            // A pebble unlocks stoneworld:special_types/sharped_stone. Picking up or crafting the
            // resulting sharpened stone then triggers the knapping unlocks.
            unlockRecipes(player, "stoneworld", "special_types/", List.of(
                    "sharped_stone"
            ));
        }
        if (stack.is(ModItems.SHARPED_STONE.get())) {
            // Unlocking for the sharpened stone is handed to KnappingHandler instead of being
            // listed here.
            KnappingHandler.unlockSharpedStoneRecipes(player);
        }
        if (stack.is(Items.ARROW)) {
            unlockShapelessRecipes(player, List.of(
                    "poison_arrow"
            ));
        }
        if (stack.is(ModItems.ARTEMISIA_FLOWER_ITEM.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "herbal_paste"
            ));
        }
        // This is a tag check, so any item in Forge's cobblestones tag unlocks the furnace,
        // including cobblestone crafted from the pebble recipe unlocked above.
        if (stack.is(Tags.Items.COBBLESTONES)) {
            unlockShapedRecipes(player, List.of(
                    "custom_furnace"
            ));
        }
        if (stack.is(ModItems.RAW_HIDE.get())) {
            unlockShapelessRecipes(player, List.of(
                    "guidebook_tanning"
            ));
        }
        if (stack.is(ModItems.DRIED_HIDE.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "tanned_hide"
            ));
        }
        if (stack.is(ModItems.DRIED_PELT.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "tanned_hide2"
            ));
        }
        // One trigger, two namespaces: stoneworld:fluid_crafting/soap and minecraft:candle.
        if (stack.is(ModTags.Items.OIL_SOURCE)) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "soap"
            ));
            unlockVanillaRecipes(player, List.of(
                    "candle"
            ));
        }
        if (stack.is(Items.LEATHER)) {
            unlockShapedRecipes(player, List.of(
                    "bedroll"
            ));

            // This activated_charcoal is stoneworld:shaped_advanced/activated_charcoal, a
            // different id from the shapeless one unlocked by potassium nitrate or charcoal dust.
            unlockRecipes(player, "stoneworld", "shaped_advanced/", List.of(
                    "gas_mask",
                    "hose",
                    "activated_charcoal"
            ));
        }
        // DRIED_PELT is also checked above for tanned_hide2. Both blocks run for the same stack
        // because the checks are independent.
        if (stack.is(ModItems.DRIED_PELT.get())) {
            unlockShapedRecipes(player, List.of(
                    "fur_boots",
                    "fur_chestplate",
                    "fur_helmet",
                    "fur_leggings"
            ));
        }
        if (stack.is(Items.CLAY_BALL)) {
            unlockShapedRecipes(player, List.of(
                    "unfired_clay_bucket",
                    "unfired_pot",
                    "unfired_distillation_earthenware",
                    "unfired_cooking_pot"
            ));

            unlockShapelessRecipes(player, List.of(
                    "unfired_clay_beaker",
                    "unfired_clay_bottle",
                    "unfired_clay_test_tube"
            ));
        }
        if (stack.is(Items.BRICK)) {
            unlockShapedRecipes(player, List.of(
                    "blast_furnace_base",
                    "blast_furnace_core",
                    "blast_furnace_chimney"
            ));
        }
        if (stack.is(ModItems.FIRED_CLAY_BOTTLE.get())) {
            unlockShapedRecipes(player, List.of(
                    "fluid_mixer"
            ));
        }
        // Any item in the hammer tag unlocks the same fixed list of hammer recipes.
        if (stack.is(ModTags.Items.HAMMER)) {
            unlockBasicHammerRecipes(player);
        }
        // The flour tag unlocks only the grinding recipe, while the mod's own flour item below
        // also unlocks the dough recipes. A stack matching both runs both.
        if (stack.is(ModTags.Items.FLOUR)) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "flour"
            ));
        }
        if (stack.is(ModItems.FLOUR.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "raw_dough",
                    "noodle_dough",
                    "sweet_dough"
            ));
        }
        if (stack.is(ModItems.SEASHELL_ITEM.get())) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "seashell_to_calcium"
            ));
        }
        if (stack.is(ModItems.ASH.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "potash"
            ));
        }
        if (stack.is(ModItems.POTASH.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "potassium_nitrate"
            ));
        }
        // Either ingredient on its own is enough to unlock the shapeless activated charcoal.
        if (stack.is(ModItems.POTASSIUM_NITRATE.get()) || stack.is(ModItems.CHARCOAL_DUST.get())) {
            unlockShapelessRecipes(player, List.of(
                    "activated_charcoal"
            ));
        }
        // This is stoneworld:shapeless_crafting/soap, distinct from the fluid_crafting soap
        // unlocked by oil sources.
        if (stack.is(ModItems.CALCIUM_CARBONATE.get())) {
            unlockShapelessRecipes(player, List.of(
                    "soap"
            ));
        }
        if (stack.is(ModItems.SULFUR_DUST.get())) {
            unlockShapelessRecipes(player, List.of(
                    "gunpowder"
            ));
        }

        if (stack.is(Items.GUNPOWDER)) {
            unlockShapedRecipes(player, List.of(
                    "bamboo_gun",
                    "bamboo_rifle"
            ));
        }
        // Part of a chain started by bricks: getting the blast furnace core unlocks all six
        // casting moulds.
        if (stack.is(ModItems.BLAST_FURNACE_CORE_ITEM.get())) {
            unlockShapedRecipes(player, List.of(
                    "block_cast",
                    "ball_cast",
                    "plate_cast",
                    "rod_cast",
                    "wire_cast",
                    "ingot_cast"
            ));
        }
        if (stack.is(ModItems.BLAST_FURNACE_BASE_ITEM.get())) {
            unlockShapedRecipes(player, List.of(
                    "air_pump",
                    "bag_bellows"
            ));
        }

        if (stack.is(Items.IRON_INGOT)) {
            unlockShapedRecipes(player, List.of(
                    "iron_bucket",
                    "iron_knife",
                    "iron_spear",
                    "iron_hammer",
                    "iron_rod",
                    "flint_and_steel"
                    )
            );

            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "iron_plate"
            ));
        }
        if (stack.is(ModItems.IRON_PLATE.get())) {
            unlockVanillaRecipes(player, List.of(
                    "chest"
            ));
        }
        if (stack.is(ModItems.IRON_ROD.get())) {
            unlockShapelessRecipes(player, List.of(
                    "iron_straw"
            ));

            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "electromagnetic_coil",
                    "katana"
            ));
        }
        if (stack.is(Items.GOLD_INGOT)) {
            unlockShapedRecipes(player, List.of(
                    "gold_spear"
            ));
        }
        if (stack.is(Items.COPPER_INGOT)) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "copper_plate"
            ));
        }
        if (stack.is(ModItems.COPPER_PLATE.get())) {
            unlockShapedRecipes(player, List.of(
                    "copper_cooking_pot"
            ));

            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "copper_wire"
            ));
        }
        if (stack.is(ModItems.SILVER_INGOT.get())) {
            unlockShapedRecipes(player, List.of(
                    "silver_spear"
            ));
        }
        if (stack.is(Items.DIAMOND)) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "diamond_to_dust"
            ));
        }
        if (stack.is(ModItems.CORUNDUM.get())) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "corundum_to_dust"
            ));
        }
        if (stack.is(ModItems.MAGNETIZED_IRON_ROD.get())) {
            unlockShapedRecipes(player, List.of(
                    "disk_generator"
            ));
        }
        if (stack.is(ModTags.Items.ABRASIVES_BASIC)) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "grinding_wheel"
            ));
        }
        if (stack.is(Items.QUARTZ)) {
            unlockRecipes(player, "stoneworld", "tool_processing/", List.of(
                    "quartz_to_dust"
            ));
        }
        // Shears are matched as the vanilla item, not by tag.
        if (stack.is(Items.SHEARS)) {
            unlockBasicShearRecipes(player);
        }
        if (stack.is(ModItems.GRINDING_WHEEL.get())) {
            unlockShapedRecipes(player, List.of(
                    "grinding_wheel_hardened",
                    "grinding_wheel_precision"
            ));
        }
        if (stack.is(ModItems.BAMBOO_FILAMENT.get())) {
            unlockShapelessRecipes(player, List.of(
                    "light_bulb"
            ));
        }
        if (stack.is(ModItems.LIGHT_BULB_ITEM.get())) {
            unlockShapelessRecipes(player, List.of(
                    "sealed_light_bulb"
            ));
        }
        if (stack.is(ModItems.GLASS_LENS.get())) {
            unlockShapedRecipes(player, List.of(
                    "glasses",
                    "melon_glasses"
            ));
        }
        if (stack.is(ModItems.GLASS_BOTTLE.get())) {
            unlockShapedRecipes(player, List.of(
                    "advanced_fluid_mixer"
            ));
        }
        if (stack.is(ModTags.Items.YEAST_SOURCES)) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "yeast"
            ));
        }
        if (stack.is(ModItems.SODIUM_BICARBONATE.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "airy_dough",
                    "sulfanilamide"
            ));
        }
        if (stack.is(ModItems.AIRY_DOUGH.get())) {
            unlockVanillaRecipes(player, List.of(
                    "cookie",
                    "cake",
                    "pumpkin_pie"
            ));
        }
        // Guidebooks unlock in sequence: holding guidebook2 unlocks guidebook3, and guidebook3
        // unlocks guidebook4.
        if (stack.is(ModItems.GUIDEBOOK2.get())) {
            unlockShapelessRecipes(player, List.of(
                    "guidebook3"
            ));
        }
        if (stack.is(ModItems.GUIDEBOOK3.get())) {
            unlockShapelessRecipes(player, List.of(
                    "guidebook4"
            ));
        }
    }

    /**
     * Fluid counterpart of onItemTaken. It compares the given fluid with the registered sodium
     * hydroxide through isSame and unlocks two fluid_crafting recipes.
     */
    public static void onFluidTake(ServerPlayer player, ModFluid fluid) {

        if (fluid.isSame(ModFluids.SODIUM_HYDROXIDE.get())) {
            unlockRecipes(player, "stoneworld", "fluid_crafting/", List.of(
                    "alkali_pulp",
                    "ramen_dough"
            ));
        }
    }

    /**
     * The wrappers fix the namespace and folder; for example "wicker_basket" becomes
     * stoneworld:shaped_crafting/wicker_basket.
     */
    public static void unlockShapedRecipes(ServerPlayer player, List<String> names) {
        unlockRecipes(player, "stoneworld", "shaped_crafting/", names);
    }

    public static void unlockShapelessRecipes(ServerPlayer player, List<String> names) {
        unlockRecipes(player, "stoneworld", "shapeless_crafting/", names);
    }

    /**
     * An empty folder makes the name the whole vanilla path, for example minecraft:chest.
     */
    public static void unlockVanillaRecipes(ServerPlayer player, List<String> names) {
        unlockRecipes(player, "minecraft", "", names);
    }

    /**
     * folder must end with its slash because it is joined directly to each name: "fluid_crafting/"
     * + "soap" gives the path fluid_crafting/soap.
     */
    public static void unlockRecipes(ServerPlayer player, String modId, String folder, List<String> names) {
        List<ResourceLocation> toUnlock = new ArrayList<>();
        for (String name : names) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modId, folder + name);
            // Only ids the recipe book does not yet contain are collected, so repeat triggers
            // award nothing new.
            if (!player.getRecipeBook().contains(id)) {
                toUnlock.add(id);
            }
        }
        // All new ids are awarded in one batched call. When every name is already known, the list
        // passed here is empty.
        player.awardRecipesByKey(toUnlock);
    }

    private static void unlockBasicHammerRecipes(ServerPlayer player) {
        List<String> hammerRecipes = List.of(
                "bone_to_bonemeal",
                "charcoal_to_dust",
                "sandstone_to_dust"
        );

        unlockRecipes(player, "stoneworld", "tool_processing/", hammerRecipes);
    }

    /**
     * "string" here is stoneworld:tool_processing/string, separate from the shapeless string
     * recipe unlocked at login.
     */
    private static void unlockBasicShearRecipes(ServerPlayer player) {
        List<String> shearRecipes = List.of(
                "bamboo_fiber",
                "string"
        );

        unlockRecipes(player, "stoneworld", "tool_processing/", shearRecipes);
    }
}
