/*
 * Registers the mod's single creative-mode tab through a Forge DeferredRegister and fills it with
 * a fixed list of mod items. The tab is built by the supplier passed to register, and its icon and
 * contents are also suppliers, so no item is looked up while this class loads. register must be
 * given the mod event bus during setup, and until that happens STONEWORLD_TAB holds no value. When
 * the game builds the tab, displayItems adds entries in exactly the order written, and that is the
 * order players see.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.block.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCreativeModeTabs {

    /**
     * Entries added here are only created once register(eventBus) attaches this register to the
     * bus; it uses the same stoneworld namespace as the annotation above.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "stoneworld");

    /**
     * Calling STONEWORLD_TAB.get() before the registry event has fired fails, because the builder
     * supplier below has not run yet.
     */
    public static final RegistryObject<CreativeModeTab> STONEWORLD_TAB = CREATIVE_TABS.register(
            "stoneworld",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(ModBlocks.PEBBLE_BLOCK.get()))
                    .title(Component.translatable("itemGroup.stoneworld"))
                    .displayItems((params, output) -> {
                        // Each accept adds one stack of count 1, shown in this tab and in search,
                        // at the next position after the previous entry.
                        output.accept(ModItems.PEBBLE.get());
                        output.accept(ModItems.PLANT_FIBER.get());
                        output.accept(ModItems.LOOSE_LEAVES.get());
                        output.accept(ModItems.TREE_BARK.get());
                        output.accept(ModItems.RESIN.get());
                        output.accept(ModItems.GRASS_SKIRT.get());
                        output.accept(ModItems.GRASS_BIKINI.get());
                        output.accept(ModItems.BANDAGE.get());
                        output.accept(ModItems.SHARPED_STONE.get());
                        output.accept(ModItems.ROPE.get());
                        // The three THATCH entries stay adjacent in block, stairs, slab order; the
                        // PLASTERED_THATCH entries further down follow the same order.
                        output.accept(ModItems.THATCH_BLOCK.get());
                        output.accept(ModItems.THATCH_STAIRS.get());
                        output.accept(ModItems.THATCH_SLAB.get());
                        // Entries ending in _ITEM are accepted like any other, because accept
                        // takes any ItemLike.
                        output.accept(ModItems.OAK_WOODEN_TABLE_ITEM.get());
                        output.accept(ModItems.CUSTOM_CAMPFIRE.get());
                        output.accept(ModItems.CUSTOM_TORCH.get());
                        output.accept(ModItems.ROPE_TRAP.get());
                        output.accept(ModItems.WOOD_BUCKET.get());
                        // Within each tool kind the stone entry comes before the metal ones, for
                        // example STONE_SPEAR, GOLD_SPEAR, SILVER_SPEAR, IRON_SPEAR.
                        output.accept(ModItems.STONE_KNIFE.get());
                        output.accept(ModItems.IRON_KNIFE.get());
                        output.accept(ModItems.STONE_HATCHET.get());
                        output.accept(ModItems.STONE_HAMMER.get());
                        output.accept(ModItems.IRON_HAMMER.get());
                        output.accept(ModItems.STONE_SPEAR.get());
                        output.accept(ModItems.GOLD_SPEAR.get());
                        output.accept(ModItems.SILVER_SPEAR.get());
                        output.accept(ModItems.IRON_SPEAR.get());
                        // RAW_HIDE, DRIED_HIDE and TANNED_HIDE are consecutive; RAW_PELT,
                        // DRIED_PELT and FUR further down follow the same pattern.
                        output.accept(ModItems.RAW_HIDE.get());
                        output.accept(ModItems.DRIED_HIDE.get());
                        output.accept(ModItems.TANNED_HIDE.get());
                        output.accept(ModItems.DRYING_RACK_ITEM.get());
                        output.accept(ModItems.WICKER_BASKET_ITEM.get());
                        output.accept(ModItems.POT_ITEM.get());
                        // UNFIRED_POT_ITEM comes after POT_ITEM here, while the clay vessels below
                        // put each unfired entry before its fired one, so keep both orders in mind
                        // when sorting.
                        output.accept(ModItems.UNFIRED_POT_ITEM.get());
                        output.accept(ModItems.CORK_ITEM.get());
                        output.accept(ModItems.CUSTOM_BARREL_ITEM.get());
                        output.accept(ModItems.WOODEN_HOPPER_ITEM.get());
                        // Each UNFIRED_CLAY_ entry is followed at once by its FIRED_CLAY_
                        // counterpart, four pairs in all.
                        output.accept(ModItems.UNFIRED_CLAY_BUCKET.get());
                        output.accept(ModItems.FIRED_CLAY_BUCKET.get());
                        output.accept(ModItems.UNFIRED_CLAY_BOTTLE.get());
                        output.accept(ModItems.FIRED_CLAY_BOTTLE.get());
                        output.accept(ModItems.UNFIRED_CLAY_BEAKER.get());
                        output.accept(ModItems.FIRED_CLAY_BEAKER.get());
                        output.accept(ModItems.UNFIRED_CLAY_TEST_TUBE.get());
                        output.accept(ModItems.FIRED_CLAY_TEST_TUBE.get());
                        output.accept(ModItems.CHEESE.get());
                        output.accept(ModItems.GRAPES.get());
                        // STERILE_BANDAGE sits here, far from BANDAGE near the top, so the two
                        // show apart in the tab.
                        output.accept(ModItems.STERILE_BANDAGE.get());
                        output.accept(ModItems.ANIMAL_FAT.get());
                        output.accept(ModItems.PLANT_OIL_BALL.get());
                        output.accept(ModItems.COMPOST_WASTE.get());
                        output.accept(ModItems.STIRRING_ROD.get());
                        output.accept(ModItems.GUANO_DRIPSTONE.get());
                        output.accept(ModItems.YEAST.get());
                        // The unfired distillation entry again comes right before its fired form.
                        output.accept(ModItems.UNFIRED_DISTILLATION_EARTHENWARE_ITEM.get());
                        output.accept(ModItems.DISTILLATION_EARTHENWARE_ITEM.get());
                        output.accept(ModItems.FLUID_MIXER_ITEM.get());
                        output.accept(ModItems.SEASHELL_ITEM.get());
                        output.accept(ModItems.GRILLED_SEASHELL.get());
                        output.accept(ModItems.PLASTERED_THATCH.get());
                        output.accept(ModItems.PLASTERED_THATCH_STAIRS.get());
                        output.accept(ModItems.PLASTERED_THATCH_SLAB.get());
                        output.accept(ModItems.SOAP.get());
                        output.accept(ModItems.BEDROLL_ITEM.get());
                        output.accept(ModItems.RAW_PELT.get());
                        output.accept(ModItems.DRIED_PELT.get());
                        output.accept(ModItems.FUR.get());
                        // The four FUR armor entries run helmet, chestplate, leggings, boots.
                        output.accept(ModItems.FUR_HELMET.get());
                        output.accept(ModItems.FUR_CHESTPLATE.get());
                        output.accept(ModItems.FUR_LEGGINGS.get());
                        output.accept(ModItems.FUR_BOOTS.get());
                        // BASIC_SEXTANT comes before ADVANCED_SEXTANT, and BAMBOO_GUN before
                        // BAMBOO_RIFLE.
                        output.accept(ModItems.BASIC_SEXTANT.get());
                        output.accept(ModItems.ADVANCED_SEXTANT.get());
                        output.accept(ModItems.BAMBOO_GUN.get());
                        output.accept(ModItems.BAMBOO_RIFLE.get());
                        // The ore entries come first, then the RAW_ items for lead, cinnabar and
                        // silver, in the same order as the ores.
                        output.accept(ModItems.SULFUR_BLOCK_ITEM.get());
                        output.accept(ModItems.LEAD_ORE_ITEM.get());
                        output.accept(ModItems.CINNABAR_ORE_ITEM.get());
                        output.accept(ModItems.SILVER_ORE_ITEM.get());
                        output.accept(ModItems.RAW_LEAD.get());
                        output.accept(ModItems.RAW_CINNABAR.get());
                        output.accept(ModItems.RAW_SILVER.get());
                        output.accept(ModItems.ASH.get());
                        output.accept(ModItems.POTASH.get());
                        output.accept(ModItems.SALT.get());
                        output.accept(ModItems.CALCIUM_CARBONATE.get());
                        output.accept(ModItems.SODIUM_CARBONATE.get());
                        output.accept(ModItems.SODIUM_BICARBONATE.get());
                        output.accept(ModItems.POTASSIUM_NITRATE.get());
                        output.accept(ModItems.POTASSIUM_CARBONATE.get());
                        // The dust entries from SANDSTONE_DUST to SULFUR_DUST form one block;
                        // IRON_SAND, which MagnetItem drops, is placed among them.
                        output.accept(ModItems.SANDSTONE_DUST.get());
                        output.accept(ModItems.IRON_SAND.get());
                        output.accept(ModItems.IRON_DUST.get());
                        output.accept(ModItems.COPPER_DUST.get());
                        output.accept(ModItems.GOLD_DUST.get());
                        output.accept(ModItems.SILVER_DUST.get());
                        output.accept(ModItems.LEAD_DUST.get());
                        output.accept(ModItems.CINNABAR_DUST.get());
                        output.accept(ModItems.QUARTZ_DUST.get());
                        output.accept(ModItems.CORUNDUM_DUST.get());
                        output.accept(ModItems.DIAMOND_DUST.get());
                        output.accept(ModItems.COAL_DUST.get());
                        output.accept(ModItems.CHARCOAL_DUST.get());
                        output.accept(ModItems.SULFUR_DUST.get());
                        // LEAD_INGOT and SILVER_INGOT follow the dusts, with SILVER_NUGGET right
                        // after SILVER_INGOT.
                        output.accept(ModItems.LEAD_INGOT.get());
                        output.accept(ModItems.SILVER_INGOT.get());
                        output.accept(ModItems.SILVER_NUGGET.get());
                        output.accept(ModItems.CORUNDUM.get());
                        output.accept(ModItems.LODESTONE.get());
                        // The three BLAST_FURNACE parts are listed chimney, core, base, which is
                        // not alphabetical order.
                        output.accept(ModItems.BLAST_FURNACE_CHIMNEY_ITEM.get());
                        output.accept(ModItems.BLAST_FURNACE_CORE_ITEM.get());
                        output.accept(ModItems.BLAST_FURNACE_BASE_ITEM.get());
                        output.accept(ModItems.BAG_BELLOWS.get());
                        // The six CAST entries are contiguous, so a new cast added inside this run
                        // stays grouped with them.
                        output.accept(ModItems.INGOT_CAST.get());
                        output.accept(ModItems.BLOCK_CAST.get());
                        output.accept(ModItems.PLATE_CAST.get());
                        output.accept(ModItems.BALL_CAST.get());
                        output.accept(ModItems.ROD_CAST.get());
                        output.accept(ModItems.WIRE_CAST.get());
                        // FOXTAIL_MILLET comes before FOXTAIL_SEEDS; CORIANDER and CORIANDER_SEEDS
                        // near the end use the same order.
                        output.accept(ModItems.FOXTAIL_MILLET.get());
                        output.accept(ModItems.FOXTAIL_SEEDS.get());
                        output.accept(ModItems.FLOUR.get());
                        // The four DOUGH entries come before NOODLES and SWEET_BUN.
                        output.accept(ModItems.RAW_DOUGH.get());
                        output.accept(ModItems.NOODLE_DOUGH.get());
                        output.accept(ModItems.SWEET_DOUGH.get());
                        output.accept(ModItems.AIRY_DOUGH.get());
                        output.accept(ModItems.NOODLES.get());
                        output.accept(ModItems.SWEET_BUN.get());
                        // UNFIRED_COOKING_POT_ITEM comes right before COOKING_POT_ITEM, while
                        // COPPER_COOKING_POT_ITEM is listed further down after the metal parts.
                        output.accept(ModItems.UNFIRED_COOKING_POT_ITEM.get());
                        output.accept(ModItems.COOKING_POT_ITEM.get());
                        output.accept(ModItems.BOWL.get());
                        output.accept(ModItems.CUSTOM_FURNACE_ITEM.get());
                        output.accept(ModItems.AIR_PUMP_ITEM.get());
                        // The metal rod, plate, wire and ball entries are contiguous, with the
                        // iron and copper ones mixed rather than grouped by metal.
                        output.accept(ModItems.IRON_ROD.get());
                        output.accept(ModItems.IRON_PLATE.get());
                        output.accept(ModItems.COPPER_PLATE.get());
                        output.accept(ModItems.COPPER_WIRE.get());
                        output.accept(ModItems.IRON_BALL.get());
                        output.accept(ModItems.LEAD_BALL.get());
                        output.accept(ModItems.COPPER_COOKING_POT_ITEM.get());
                        output.accept(ModItems.ELECTROMAGNETIC_COIL_ITEM.get());
                        output.accept(ModItems.MAGNETIZED_IRON_ROD.get());
                        output.accept(ModItems.DISK_GENERATOR_ITEM.get());
                        output.accept(ModItems.COPPER_DISK.get());
                        output.accept(ModItems.HAND_CRANK.get());
                        output.accept(ModItems.BAMBOO_FIBER.get());
                        output.accept(ModItems.BAMBOO_FILAMENT.get());
                        // LIGHT_BULB_ITEM is followed at once by SEALED_LIGHT_BULB_ITEM.
                        output.accept(ModItems.LIGHT_BULB_ITEM.get());
                        output.accept(ModItems.SEALED_LIGHT_BULB_ITEM.get());
                        output.accept(ModItems.HERBAL_PASTE.get());
                        // The seven _FLOWER_ITEM entries are contiguous, from ARTEMISIA to
                        // SWEET_FLAG.
                        output.accept(ModItems.ARTEMISIA_FLOWER_ITEM.get());
                        output.accept(ModItems.ACONITUM_FLOWER_ITEM.get());
                        output.accept(ModItems.MEADOWSWEET_FLOWER_ITEM.get());
                        output.accept(ModItems.YARROW_FLOWER_ITEM.get());
                        output.accept(ModItems.CHAMOMILE_FLOWER_ITEM.get());
                        output.accept(ModItems.CAMELLIA_FLOWER_ITEM.get());
                        output.accept(ModItems.SWEET_FLAG_FLOWER_ITEM.get());
                        output.accept(ModItems.TEETH_CLEANING_TWIG.get());
                        output.accept(ModItems.QUARTZ_SAND.get());
                        output.accept(ModItems.GRINDER_ITEM.get());
                        // The grinding wheels follow GRINDER_ITEM directly, in plain, HARDENED,
                        // PRECISION order.
                        output.accept(ModItems.GRINDING_WHEEL.get());
                        output.accept(ModItems.GRINDING_WHEEL_HARDENED.get());
                        output.accept(ModItems.GRINDING_WHEEL_PRECISION.get());
                        output.accept(ModItems.GLASS_LENS.get());
                        output.accept(ModItems.GLASSES.get());
                        output.accept(ModItems.MELON_GLASSES.get());
                        output.accept(ModItems.SIEVE_ITEM.get());
                        output.accept(ModItems.MESH.get());
                        // The CRUCIBLE_FURNACE entries list base before core, the reverse of the
                        // BLAST_FURNACE core-then-base order above.
                        output.accept(ModItems.CRUCIBLE_FURNACE_BASE_ITEM.get());
                        output.accept(ModItems.CRUCIBLE_FURNACE_CORE_ITEM.get());
                        output.accept(ModItems.IRON_BUCKET.get());
                        output.accept(ModItems.IRON_STRAW.get());
                        // Five GLASS_ containers are contiguous here; GLASS_LENS and
                        // GLASS_POT_ITEM sit elsewhere in the list.
                        output.accept(ModItems.GLASS_JAR.get());
                        output.accept(ModItems.GLASS_VIAL.get());
                        output.accept(ModItems.GLASS_BOTTLE.get());
                        output.accept(ModItems.GLASS_BEAKER.get());
                        output.accept(ModItems.GLASS_TEST_TUBE.get());
                        // ACTIVATED_CHARCOAL comes just before GAS_MASK and CHARCOAL_TANK.
                        output.accept(ModItems.ACTIVATED_CHARCOAL.get());
                        output.accept(ModItems.GAS_MASK.get());
                        output.accept(ModItems.CHARCOAL_TANK.get());
                        output.accept(ModItems.BOILER_ITEM.get());
                        output.accept(ModItems.CONDENSER_ITEM.get());
                        output.accept(ModItems.GLASS_POT_ITEM.get());
                        output.accept(ModItems.ADV_FLUID_MIXER_ITEM.get());
                        output.accept(ModItems.TOILET_ITEM.get());
                        output.accept(ModItems.WATER_CARBONATOR_ITEM.get());
                        output.accept(ModItems.HOSE_ITEM.get());
                        output.accept(ModItems.CORIANDER.get());
                        output.accept(ModItems.CORIANDER_SEEDS.get());
                        output.accept(ModItems.LIME.get());
                        output.accept(ModItems.SULFANILAMIDE.get());
                        output.accept(ModItems.KATANA.get());
                        output.accept(ModItems.ALKALI_PULP.get());
                        // GUIDEBOOK1 to GUIDEBOOK4 run in numeric order, followed by the two named
                        // guidebooks.
                        output.accept(ModItems.GUIDEBOOK1.get());
                        output.accept(ModItems.GUIDEBOOK2.get());
                        output.accept(ModItems.GUIDEBOOK3.get());
                        output.accept(ModItems.GUIDEBOOK4.get());
                        output.accept(ModItems.GUIDEBOOK_TANNING.get());
                        output.accept(ModItems.GUIDEBOOK_COOKING.get());
                        // BROWN_BEAR_SPAWN_EGG and VILLAGER_STATUE close the list; anything added
                        // after VILLAGER_STATUE shows last in the tab.
                        output.accept(ModItems.BROWN_BEAR_SPAWN_EGG.get());
                        output.accept(ModItems.VILLAGER_STATUE.get());
                    })
                    .build()
    );

    /**
     * Call once with the mod event bus during mod construction; without it the tab is never
     * registered and STONEWORLD_TAB stays empty.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
