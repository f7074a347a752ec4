/*
 * Declares every item the mod adds, all in the stoneworld namespace, through one Forge
 * DeferredRegister. Each public static field holds a RegistryObject handle to one entry. Each
 * register call only records a name and a supplier. The supplier runs later, when Forge fills the
 * item registry, so lookups such as ModBlocks.X.get() or an armor material holder sit inside the
 * lambda and resolve only then. Entries are block items for ModBlocks blocks, plain ingredient
 * items, or item classes set up by constructor arguments such as tiers, vessel materials, effects
 * and numbers. Other code reads an item with get(), which works only after register(IEventBus) has
 * attached ITEMS to the mod bus and the registry event has run.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.armor.GasMaskArmor;
import com.gallalin.stoneworld.armor.GlassesArmor;
import com.gallalin.stoneworld.armor.ModArmorItem;
import com.gallalin.stoneworld.armor.ModArmorMaterials;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.crafting.casts.CastItem;
import com.gallalin.stoneworld.crafting.casts.CastType;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.fluid.VesselType;
import com.gallalin.stoneworld.nutrition.ModFoods;
import com.gallalin.stoneworld.tiers.KatanaTier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every member is static, so the class serves as a namespace of handles. The first access to any
 * member loads the class and runs all the register calls below in declaration order.
 */
public class ModItems {
    /**
     * This must stay the first field. Static fields initialize in text order and every field below
     * calls ITEMS.register while initializing, so moving it lower leaves those calls with a null
     * ITEMS. The second argument is the namespace, so each entry's id becomes stoneworld:<name>.
     * Registering the same name twice throws as soon as the class loads.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "stoneworld");

    /**
     * A no-argument constructor reference works as the supplier, so PlaceholderItem builds its own
     * Item.Properties; the other method references below follow the same pattern. Classes used
     * here without an import, such as PlaceholderItem, FuelItem and KnifeItem, resolve to this
     * package.
     */
    public static final RegistryObject<Item> PLACEHOLDER =
            ITEMS.register("placeholder", PlaceholderItem::new);

    /**
     * FuelItem takes a per-item integer after the properties, and FuelItem alone decides how it is
     * used. Across this file the value runs from 1 for plant fiber, through 2 for loose leaves and
     * 10 for tree bark, up to 60 for animal fat.
     */
    public static final RegistryObject<Item> PLANT_FIBER = ITEMS.register("plant_fiber",
            () -> new FuelItem(new Item.Properties(), 1));

    public static final RegistryObject<Item> LOOSE_LEAVES = ITEMS.register("loose_leaves",
            () -> new FuelItem(new Item.Properties(), 2));

    public static final RegistryObject<Item> TREE_BARK = ITEMS.register("tree_bark",
            () -> new FuelItem(new Item.Properties(), 10));

    /**
     * The field is CORK_ITEM but the id is just cork. Data files and saved stacks key on the
     * string, so only the field name can be renamed without changing anything players keep.
     */
    public static final RegistryObject<Item> CORK_ITEM = ITEMS.register("cork",
            () -> new FuelItem(new Item.Properties(), 3));

    /**
     * Resin passes 30, the largest fuel value among the early foraged items in this group.
     */
    public static final RegistryObject<Item> RESIN = ITEMS.register("resin",
            () -> new FuelItem(new Item.Properties(), 30));

    /**
     * The block lookup runs inside the supplier, not while the class loads. Forge fills the block
     * registry before the item registry, so PEBBLE_BLOCK already exists by then; calling get()
     * outside the lambda would fail.
     */
    public static final RegistryObject<Item> PEBBLE = ITEMS.register("pebble", () -> new BlockItem(
            ModBlocks.PEBBLE_BLOCK.get(), new Item.Properties()));

    /**
     * A plain Item with no behaviour of its own. The id keeps the sharped spelling, and changing
     * the string would orphan existing stacks, recipes and models that use it.
     */
    public static final RegistryObject<Item> SHARPED_STONE = ITEMS.register("sharped_stone",
            () -> new Item(new Item.Properties()));

    /**
     * ModArmorItem receives the material as a holder, which is unwrapped here at registration time
     * rather than at class load. ArmorItem.Type picks the equipment slot: leggings for the skirt,
     * chestplate for the bikini.
     */
    public static final RegistryObject<Item> GRASS_SKIRT =
            ITEMS.register("grass_skirt", () -> new ModArmorItem(ModArmorMaterials.GRASS.getHolder().get(), ArmorItem.Type.LEGGINGS));
    /**
     * Shares the GRASS material with the skirt, so both pieces draw their protection and
     * durability values from the same holder.
     */
    public static final RegistryObject<Item> GRASS_BIKINI =
            ITEMS.register("grass_bikini", () -> new ModArmorItem(ModArmorMaterials.GRASS.getHolder().get(), ArmorItem.Type.CHESTPLATE));

    /**
     * This anonymous FuelBlockItem subclass still places ROPE_BLOCK and passes fuel value 4. It
     * only adds the sneak override below, so checks against FuelBlockItem still match the rope.
     */
    public static final RegistryObject<Item> ROPE = ITEMS.register("rope", () -> new FuelBlockItem(
            ModBlocks.ROPE_BLOCK.get(), new Item.Properties(), 4) {
        /** A sneaking click with a rope still uses the block, so a barrel or earthenware is picked up. */
        @Override
        public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) {
            return true;
        }
    });
    /**
     * Thatch block, stairs and slab pass 9, 6 and 3 to FuelBlockItem. The slab's value is
     * therefore a third of the full block's, and the stairs' is two thirds.
     */
    public static final RegistryObject<Item> THATCH_BLOCK = ITEMS.register("thatch_block", () -> new FuelBlockItem(
            ModBlocks.THATCH_BLOCK.get(), new Item.Properties(), 9));
    /**
     * The stairs sit between block and slab with 6, keeping the 9:6:3 ratio if any one value is
     * changed.
     */
    public static final RegistryObject<Item> THATCH_STAIRS = ITEMS.register("thatch_stairs", () -> new FuelBlockItem(
            ModBlocks.THATCH_STAIRS.get(), new Item.Properties(), 6));
    public static final RegistryObject<Item> THATCH_SLAB = ITEMS.register("thatch_slab", () -> new FuelBlockItem(
            ModBlocks.THATCH_SLAB.get(), new Item.Properties(), 3));

    /**
     * The id campfire_custom is reversed from the field name CUSTOM_CAMPFIRE. Lookups by id must
     * use the string, not the field name.
     */
    public static final RegistryObject<Item> CUSTOM_CAMPFIRE = ITEMS.register("campfire_custom",
            () -> new BlockItem(ModBlocks.CUSTOM_CAMPFIRE.get(), new Item.Properties()));
    /**
     * CustomTorchItem supplies its own block and properties through its no-argument constructor,
     * unlike the BlockItem entries around it.
     */
    public static final RegistryObject<Item> CUSTOM_TORCH = ITEMS.register("custom_torch", CustomTorchItem::new);
    public static final RegistryObject<Item> ROPE_TRAP = ITEMS.register("rope_trap",
            () -> new BlockItem(ModBlocks.ROPE_TRAP_BLOCK.get(), new Item.Properties()));
    /**
     * The wooden, fired clay and iron buckets all use FluidBucketItem. The VesselMaterial
     * argument, WOOD here, is the only thing that sets them apart in this file.
     */
    public static final RegistryObject<Item> WOOD_BUCKET = ITEMS.register("wood_bucket",
            () -> new FluidBucketItem(new Item.Properties(), VesselMaterial.WOOD));

    /**
     * Knives, hatchets, spears and hammers take a vanilla Tiers constant. It supplies durability,
     * mining speed, attack damage bonus, enchantability and repair ingredient, while the item
     * class adds its own behaviour.
     */
    public static final RegistryObject<Item> STONE_KNIFE =
            ITEMS.register("stone_knife", () -> new KnifeItem(Tiers.STONE));
    /**
     * Only the tier differs from the stone knife, so the iron knife's extra durability and damage
     * come from Tiers.IRON.
     */
    public static final RegistryObject<Item> IRON_KNIFE =
            ITEMS.register("iron_knife", () -> new KnifeItem(Tiers.IRON));
    public static final RegistryObject<Item> STONE_HATCHET =
            ITEMS.register("stone_hatchet", () -> new HatchetItem(Tiers.STONE));
    /**
     * Stone, iron and gold spears share SpearItem and differ only by tier.
     */
    public static final RegistryObject<Item> STONE_SPEAR =
            ITEMS.register("stone_spear", () -> new SpearItem(Tiers.STONE));
    public static final RegistryObject<Item> IRON_SPEAR =
            ITEMS.register("iron_spear", () -> new SpearItem(Tiers.IRON));
    public static final RegistryObject<Item> GOLD_SPEAR =
            ITEMS.register("gold_spear", () -> new SpearItem(Tiers.GOLD));
    /**
     * Vanilla Tiers has no silver entry, so the silver spear is built by SilverSpear's own
     * no-argument constructor rather than from a tier constant.
     */
    public static final RegistryObject<Item> SILVER_SPEAR =
            ITEMS.register("silver_spear", SilverSpear::new);

    /**
     * The hide items are plain Items with no behaviour beyond the default. Anything that turns one
     * into another happens outside this class.
     */
    public static final RegistryObject<Item> RAW_HIDE =
            ITEMS.register("raw_hide", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DRIED_HIDE =
            ITEMS.register("dried_hide", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TANNED_HIDE =
            ITEMS.register("tanned_hide", () -> new Item(new Item.Properties()));
    /**
     * Places the drying rack block and stacks to the default size, unlike the containers that
     * follow.
     */
    public static final RegistryObject<Item> DRYING_RACK_ITEM =
            ITEMS.register("drying_rack", () -> new BlockItem(ModBlocks.DRYING_RACK.get(), new Item.Properties()));
    /**
     * stacksTo(1) caps each stack at a single basket. Several other block items in this file
     * (pots, barrel, earthenware, grinder, sieve, disk generator) use the same cap.
     */
    public static final RegistryObject<Item> WICKER_BASKET_ITEM =
            ITEMS.register("wicker_basket", () -> new BlockItem(ModBlocks.WICKER_BASKET.get(), new Item.Properties().stacksTo(1)));
    /**
     * The id fired_pot differs from both the field and the block name POT_BLOCK. The unfired pot
     * below is a separate item placing a separate block.
     */
    public static final RegistryObject<Item> POT_ITEM =
            ITEMS.register("fired_pot", () -> new BlockItem(ModBlocks.POT_BLOCK.get(), new Item.Properties().stacksTo(1)));

    /**
     * Kept as its own block item so the unfired and fired pots can be told apart by id.
     */
    public static final RegistryObject<Item> UNFIRED_POT_ITEM =
            ITEMS.register("unfired_pot", () -> new BlockItem(ModBlocks.UNFIRED_POT_BLOCK.get(), new Item.Properties().stacksTo(1)));

    /**
     * The id barrel_custom is reversed from the field name, like campfire_custom above.
     */
    public static final RegistryObject<Item> CUSTOM_BARREL_ITEM =
            ITEMS.register("barrel_custom", () -> new BlockItem(ModBlocks.CUSTOM_BARREL.get(), new Item.Properties().stacksTo(1)));

    /**
     * The unfired vessels are plain Items with no fluid handling. Only the fired ones get
     * FluidBucketItem, FluidBottleItem or FluidStorageItem.
     */
    public static final RegistryObject<Item> UNFIRED_CLAY_BUCKET =
            ITEMS.register("unfired_clay_bucket", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> UNFIRED_CLAY_BOTTLE =
            ITEMS.register("unfired_clay_bottle", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> UNFIRED_CLAY_TEST_TUBE =
            ITEMS.register("unfired_clay_test_tube", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> UNFIRED_CLAY_BEAKER =
            ITEMS.register("unfired_clay_beaker", () -> new Item(new Item.Properties()));

    // Fired clay vessels — functional fluid containers, per VesselMaterial.CLAY
    public static final RegistryObject<Item> FIRED_CLAY_BUCKET =
            ITEMS.register("fired_clay_bucket", () -> new FluidBucketItem(new Item.Properties(), VesselMaterial.CLAY));
    /**
     * Bottles and buckets take only a material. FluidStorageItem also takes a VesselType, so one
     * class covers test tubes and beakers here, and vials and jars in glass further down.
     */
    public static final RegistryObject<Item> FIRED_CLAY_BOTTLE =
            ITEMS.register("fired_clay_bottle", () -> new FluidBottleItem(new Item.Properties(), VesselMaterial.CLAY));
    /**
     * The same class and material as the beaker; only VesselType.TEST_TUBE versus BEAKER separates
     * them.
     */
    public static final RegistryObject<Item> FIRED_CLAY_TEST_TUBE =
            ITEMS.register("fired_clay_test_tube", () -> new FluidStorageItem(new Item.Properties(), VesselMaterial.CLAY, VesselType.TEST_TUBE));
    public static final RegistryObject<Item> FIRED_CLAY_BEAKER =
            ITEMS.register("fired_clay_beaker", () -> new FluidStorageItem(new Item.Properties(), VesselMaterial.CLAY, VesselType.BEAKER));

    // Food System items
    public static final RegistryObject<Item> CHEESE =
            ITEMS.register("cheese", () -> new Item(new Item.Properties().food(ModFoods.CHEESE)));

    // Grapes place the grape bush and can also be eaten directly.
    public static final RegistryObject<Item> GRAPES = ITEMS.register("grapes",
            () -> new ItemNameBlockItem(ModBlocks.GRAPE_BUSH.get(), new Item.Properties().food(ModFoods.GRAPES)));

    /**
     * food() makes the item edible with whatever ModFoods.GRILLED_SEASHELL defines. The placeable
     * seashell further down is a different item.
     */
    public static final RegistryObject<Item> GRILLED_SEASHELL = ITEMS.register("grilled_seashell",
            () -> new Item(new Item.Properties().food(ModFoods.GRILLED_SEASHELL)));
    /**
     * StirringRodItem receives a fresh Item.Properties with no stack limit or rarity set here.
     */
    public static final RegistryObject<Item> STIRRING_ROD = ITEMS.register("stirring_rod",
            () -> new StirringRodItem(new Item.Properties()));

    // Fuel items
    public static final RegistryObject<Item> ANIMAL_FAT = ITEMS.register("animal_fat",
            () -> new FuelItem(new Item.Properties(), 60));
    /**
     * Plant oil ball passes 40 to FuelItem, below animal fat's 60 and above resin's 30.
     */
    public static final RegistryObject<Item> PLANT_OIL_BALL = ITEMS.register("plant_oil_ball",
            () -> new FuelItem(new Item.Properties(), 40));

    // Processing items
    public static final RegistryObject<Item> SALT = ITEMS.register("salt",
            () -> new Item(new Item.Properties()));

    /**
     * Compost waste and calcium carbonate are vanilla BoneMealItem instances, so using either on a
     * growable block applies bone meal growth. stacksTo(64) here equals the default stack size.
     */
    public static final RegistryObject<Item> COMPOST_WASTE = ITEMS.register("compost_waste",
            () -> new BoneMealItem(new Item.Properties().stacksTo(64)));
    /**
     * Places ModBlocks.GUANO_DRIPSTONE like any other BlockItem.
     */
    public static final RegistryObject<Item> GUANO_DRIPSTONE = ITEMS.register("guano_dripstone",
            () -> new BlockItem(ModBlocks.GUANO_DRIPSTONE.get(), new Item.Properties()));

    /**
     * The fired and unfired earthenware are separate blocks and items, and both are capped at one
     * per stack.
     */
    public static final RegistryObject<Item> DISTILLATION_EARTHENWARE_ITEM = ITEMS.register("distillation_earthenware",
            () -> new BlockItem(ModBlocks.DISTILLATION_EARTHENWARE.get(), new Item.Properties().stacksTo(1)));
    public static final RegistryObject<Item> UNFIRED_DISTILLATION_EARTHENWARE_ITEM = ITEMS.register("unfired_distillation_earthenware",
            () -> new BlockItem(ModBlocks.UNFIRED_DISTILLATION_EARTHENWARE.get(), new Item.Properties().stacksTo(1)));

    // Fluid system
    public static final RegistryObject<Item> FLUID_MIXER_ITEM = ITEMS.register("fluid_mixer",
            () -> new BlockItem(ModBlocks.FLUID_MIXER_BLOCK.get(), new Item.Properties()));
    /**
     * The advanced mixer is a separate block from the basic one, so each needs its own item.
     */
    public static final RegistryObject<Item> ADV_FLUID_MIXER_ITEM = ITEMS.register("advanced_fluid_mixer",
            () -> new BlockItem(ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get(), new Item.Properties()));

    // Furniture
    public static final RegistryObject<Item> OAK_WOODEN_TABLE_ITEM = ITEMS.register("oak_wooden_table",
            () -> new BlockItem(ModBlocks.OAK_WOODEN_TABLE.get(), new Item.Properties()));

    /**
     * Places the SEASHELL block. It is not edible; grilled_seashell is the food.
     */
    public static final RegistryObject<Item> SEASHELL_ITEM = ITEMS.register("seashell",
            () -> new BlockItem(ModBlocks.SEASHELL.get(), new Item.Properties()));

    // Hammers
    public static final RegistryObject<Item> STONE_HAMMER = ITEMS.register("stone_hammer",
            () -> new HammerItem(Tiers.STONE));
    /**
     * Only the tier differs from the stone hammer.
     */
    public static final RegistryObject<Item> IRON_HAMMER = ITEMS.register("iron_hammer",
            () -> new HammerItem(Tiers.IRON));

    /**
     * A second BoneMealItem like compost waste, but without an explicit stack size, which gives
     * the same default of 64.
     */
    public static final RegistryObject<Item> CALCIUM_CARBONATE = ITEMS.register("calcium_carbonate",
            () -> new BoneMealItem(new Item.Properties()));

    /**
     * The plastered thatch items are plain BlockItems with no fuel value, unlike the thatch items
     * above. The block id carries a _block suffix that its stairs and slab do not.
     */
    public static final RegistryObject<Item> PLASTERED_THATCH = ITEMS.register("plastered_thatch_block",
            () -> new BlockItem(ModBlocks.PLASTERED_THATCH_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> PLASTERED_THATCH_STAIRS = ITEMS.register("plastered_thatch_stairs",
            () -> new BlockItem(ModBlocks.PLASTERED_THATCH_STAIRS.get(), new Item.Properties()));
    public static final RegistryObject<Item> PLASTERED_THATCH_SLAB = ITEMS.register("plastered_thatch_slab",
            () -> new BlockItem(ModBlocks.PLASTERED_THATCH_SLAB.get(), new Item.Properties()));

    /**
     * The two carbonates are plain ingredient items with no behaviour of their own.
     */
    public static final RegistryObject<Item> SODIUM_CARBONATE = ITEMS.register("sodium_carbonate", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SODIUM_BICARBONATE = ITEMS.register("sodium_bicarbonate", () -> new Item(new Item.Properties()));
    /**
     * SoapItem sets up its own properties in a no-argument constructor.
     */
    public static final RegistryObject<Item> SOAP = ITEMS.register("soap", SoapItem::new);

    /**
     * BandageItem takes two integers and a flag. The plain bandage passes 2 and 0, the sterile one
     * 6 and 10, and herbal paste further down 4 and 10. All three pass true, and BandageItem
     * decides what each value means.
     */
    public static final RegistryObject<Item> BANDAGE = ITEMS.register("bandage", () -> new BandageItem(2, 0, true));
    public static final RegistryObject<Item> STERILE_BANDAGE = ITEMS.register("sterile_bandage", () -> new BandageItem(6, 10, true));

    /**
     * Places the bedroll block with default properties.
     */
    public static final RegistryObject<Item> BEDROLL_ITEM = ITEMS.register("bedroll",
            () -> new BlockItem(ModBlocks.BEDROLL.get(), new Item.Properties()));
    /**
     * The four fur pieces share the FUR material holder and differ only by ArmorItem.Type: helmet,
     * leggings, chestplate and boots.
     */
    public static final RegistryObject<Item> FUR_HELMET =
            ITEMS.register("fur_helmet", () -> new ModArmorItem(ModArmorMaterials.FUR.getHolder().get(), ArmorItem.Type.HELMET));
    public static final RegistryObject<Item> FUR_LEGGINGS =
            ITEMS.register("fur_leggings", () -> new ModArmorItem(ModArmorMaterials.FUR.getHolder().get(), ArmorItem.Type.LEGGINGS));
    public static final RegistryObject<Item> FUR_CHESTPLATE =
            ITEMS.register("fur_chestplate", () -> new ModArmorItem(ModArmorMaterials.FUR.getHolder().get(), ArmorItem.Type.CHESTPLATE));
    public static final RegistryObject<Item> FUR_BOOTS =
            ITEMS.register("fur_boots", () -> new ModArmorItem(ModArmorMaterials.FUR.getHolder().get(), ArmorItem.Type.BOOTS));
    /**
     * Raw fur is a plain item, separate from the fur armor pieces above.
     */
    public static final RegistryObject<Item> FUR = ITEMS.register("fur", () -> new Item(new Item.Properties()));

    /**
     * The pelts, like the hides, are plain items; any change from raw to dried happens outside
     * this class.
     */
    public static final RegistryObject<Item> RAW_PELT = ITEMS.register("raw_pelt",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DRIED_PELT = ITEMS.register("dried_pelt",
            () -> new Item(new Item.Properties()));

    /**
     * SextantItem takes one flag: false here for the basic sextant, true for the advanced one.
     */
    public static final RegistryObject<Item> BASIC_SEXTANT = ITEMS.register("basic_sextant",
            () -> new SextantItem(false));
    public static final RegistryObject<Item> ADVANCED_SEXTANT = ITEMS.register("advanced_sextant",
            () -> new SextantItem(true));

    /**
     * Places the sulfur block. Sulfur dust below is a separate plain item.
     */
    public static final RegistryObject<Item> SULFUR_BLOCK_ITEM = ITEMS.register("sulfur_block",
            () -> new BlockItem(ModBlocks.SULFUR_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> SULFUR_DUST = ITEMS.register("sulfur_dust",
            () -> new Item(new Item.Properties()));
    /**
     * Ash and potash are plain ingredient items.
     */
    public static final RegistryObject<Item> ASH = ITEMS.register("ash",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> POTASH = ITEMS.register("potash",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> POTASSIUM_NITRATE = ITEMS.register("potassium_nitrate",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CHARCOAL_DUST = ITEMS.register("charcoal_dust",
            () -> new Item(new Item.Properties()));

    /**
     * The gun and the rifle both pass Tiers.WOOD, so their tier-based values match and only
     * GunItem versus RifleItem separates their behaviour.
     */
    public static final RegistryObject<Item> BAMBOO_GUN = ITEMS.register("bamboo_gun",
            () -> new GunItem(Tiers.WOOD));
    public static final RegistryObject<Item> BAMBOO_RIFLE = ITEMS.register("bamboo_rifle",
            () -> new RifleItem(Tiers.WOOD));

    /**
     * Lead follows a pattern shared by cinnabar and silver below: an ore block item, a raw drop,
     * and processed forms as plain items.
     */
    public static final RegistryObject<Item> LEAD_ORE_ITEM = ITEMS.register("lead_ore",
            () -> new BlockItem(ModBlocks.LEAD_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> RAW_LEAD = ITEMS.register("raw_lead",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEAD_INGOT = ITEMS.register("lead_ingot",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEAD_DUST = ITEMS.register("lead_dust",
            () -> new Item(new Item.Properties()));

    /**
     * Cinnabar has ore, raw and dust forms but no ingot.
     */
    public static final RegistryObject<Item> CINNABAR_ORE_ITEM = ITEMS.register("cinnabar_ore",
            () -> new BlockItem(ModBlocks.CINNABAR_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> RAW_CINNABAR = ITEMS.register("raw_cinnabar",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CINNABAR_DUST = ITEMS.register("cinnabar_dust",
            () -> new Item(new Item.Properties()));

    /**
     * Silver has ore, raw, ingot, nugget and dust forms, the most complete chain among the mod's
     * own metals.
     */
    public static final RegistryObject<Item> SILVER_ORE_ITEM = ITEMS.register("silver_ore",
            () -> new BlockItem(ModBlocks.SILVER_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> RAW_SILVER = ITEMS.register("raw_silver",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SILVER_INGOT = ITEMS.register("silver_ingot",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SILVER_NUGGET = ITEMS.register("silver_nugget",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SILVER_DUST = ITEMS.register("silver_dust",
            () -> new Item(new Item.Properties()));
    /**
     * Sandstone dust sits with the metal dusts but has no ore entry here.
     */
    public static final RegistryObject<Item> SANDSTONE_DUST = ITEMS.register("sandstone_dust",
            () -> new Item(new Item.Properties()));

    /**
     * The dusts of vanilla materials are plain items; the vanilla source items themselves are not
     * registered here.
     */
    public static final RegistryObject<Item> IRON_DUST = ITEMS.register("iron_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_DUST = ITEMS.register("copper_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COAL_DUST = ITEMS.register("coal_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GOLD_DUST = ITEMS.register("gold_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> QUARTZ_DUST = ITEMS.register("quartz_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CORUNDUM_DUST = ITEMS.register("corundum_dust",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DIAMOND_DUST = ITEMS.register("diamond_dust",
            () -> new Item(new Item.Properties()));

    /**
     * MagnetItem takes a Rarity, which colours the item name: UNCOMMON for the lodestone and RARE
     * for the magnetized iron rod.
     */
    public static final RegistryObject<Item> LODESTONE = ITEMS.register("lodestone",
            () -> new MagnetItem(Rarity.UNCOMMON));
    /**
     * Iron sand is a plain item and not a MagnetItem.
     */
    public static final RegistryObject<Item> IRON_SAND = ITEMS.register("iron_sand",
            () -> new Item(new Item.Properties()));

    /**
     * Corundum the item and corundum_dust above are separate plain items.
     */
    public static final RegistryObject<Item> CORUNDUM = ITEMS.register("corundum",
            () -> new Item(new Item.Properties()));

    /**
     * The three blast furnace parts are separate blocks, each with its own BlockItem.
     */
    public static final RegistryObject<Item> BLAST_FURNACE_CHIMNEY_ITEM = ITEMS.register("blast_furnace_chimney",
            () -> new BlockItem(ModBlocks.BLAST_FURNACE_CHIMNEY.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLAST_FURNACE_CORE_ITEM = ITEMS.register("blast_furnace_core",
            () -> new BlockItem(ModBlocks.BLAST_FURNACE_CORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLAST_FURNACE_BASE_ITEM = ITEMS.register("blast_furnace_base",
            () -> new BlockItem(ModBlocks.BLAST_FURNACE_BASE.get(), new Item.Properties()));
    /**
     * BagBellowsItem sets up its own properties in a no-argument constructor.
     */
    public static final RegistryObject<Item> BAG_BELLOWS = ITEMS.register("bag_bellows", BagBellowsItem::new);

    // Foxtail Millet
    public static final RegistryObject<Item> FOXTAIL_SEEDS = ITEMS.register("foxtail_seeds",
            () -> new ItemNameBlockItem(ModBlocks.FOXTAIL.get(), new Item.Properties()));
    /**
     * Millet, flour and the doughs are plain items and cannot be eaten; only the sweet bun below
     * gets food properties.
     */
    public static final RegistryObject<Item> FOXTAIL_MILLET = ITEMS.register("foxtail_millet",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> FLOUR = ITEMS.register("flour",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RAW_DOUGH = ITEMS.register("raw_dough",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NOODLE_DOUGH = ITEMS.register("noodle_dough",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SWEET_DOUGH = ITEMS.register("sweet_dough",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> AIRY_DOUGH = ITEMS.register("airy_dough",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NOODLES = ITEMS.register("noodles",
            () -> new Item(new Item.Properties()));
    /**
     * The only edible item in the millet chain, with values from ModFoods.SWEET_BUN.
     */
    public static final RegistryObject<Item> SWEET_BUN = ITEMS.register("sweet_bun",
            () -> new Item(new Item.Properties().food(ModFoods.SWEET_BUN)));
    /**
     * Potassium carbonate is registered separately from potash and potassium nitrate above.
     */
    public static final RegistryObject<Item> POTASSIUM_CARBONATE = ITEMS.register("potassium_carbonate",
            () -> new Item(new Item.Properties()));

    /**
     * The unfired, fired clay and copper cooking pots are three blocks, each capped at one per
     * stack.
     */
    public static final RegistryObject<Item> UNFIRED_COOKING_POT_ITEM =
            ITEMS.register("unfired_cooking_pot",
                    () -> new BlockItem(ModBlocks.UNFIRED_COOKING_POT_BLOCK.get(), new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> COOKING_POT_ITEM =
            ITEMS.register("cooking_pot",
                    () -> new BlockItem(ModBlocks.COOKING_POT_BLOCK.get(), new Item.Properties().stacksTo(1)));
    /**
     * The copper version places its own block, COPPER_COOKING_POT_BLOCK.
     */
    public static final RegistryObject<Item> COPPER_COOKING_POT_ITEM =
            ITEMS.register("copper_cooking_pot",
                    () -> new BlockItem(ModBlocks.COPPER_COOKING_POT_BLOCK.get(), new Item.Properties().stacksTo(1)));

    /**
     * BowlItem is not imported, so it is this package's class and not vanilla's. It takes the
     * integer 64 besides the properties.
     */
    public static final RegistryObject<Item> BOWL =
            ITEMS.register("bowl", () -> new BowlItem(new Item.Properties(), 64));

    /**
     * Places the mod's furnace block. The id custom_furnace sets it apart from vanilla's furnace.
     */
    public static final RegistryObject<Item> CUSTOM_FURNACE_ITEM =
            ITEMS.register("custom_furnace", () -> new BlockItem(ModBlocks.CUSTOM_FURNACE.get(), new Item.Properties()));

    /**
     * Places the air pump block with default properties.
     */
    public static final RegistryObject<Item> AIR_PUMP_ITEM =
            ITEMS.register("air_pump", () -> new BlockItem(ModBlocks.AIR_PUMP.get(), new Item.Properties()));

    // Metallurgy components
    public static final RegistryObject<Item> IRON_ROD =
            ITEMS.register("iron_rod", () -> new Item(new Item.Properties()));
    /**
     * The rods, plates and balls are plain items, unlike copper wire, which has its own class.
     */
    public static final RegistryObject<Item> IRON_PLATE =
            ITEMS.register("iron_plate", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> COPPER_PLATE =
            ITEMS.register("copper_plate", () -> new Item(new Item.Properties()));
    /**
     * WireItem sets up its own properties in a no-argument constructor.
     */
    public static final RegistryObject<Item> COPPER_WIRE =
            ITEMS.register("copper_wire", WireItem::new);
    public static final RegistryObject<Item> IRON_BALL =
            ITEMS.register("iron_ball", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LEAD_BALL =
            ITEMS.register("lead_ball", () -> new Item(new Item.Properties()));
    /**
     * Places the electromagnetic coil block. The magnetized rod below is a separate MagnetItem.
     */
    public static final RegistryObject<Item> ELECTROMAGNETIC_COIL_ITEM =
            ITEMS.register("electromagnetic_coil", () -> new BlockItem(ModBlocks.ELECTROMAGNETIC_COIL.get(), new Item.Properties()));
    /**
     * Uses the same MagnetItem class as the lodestone but with Rarity.RARE.
     */
    public static final RegistryObject<Item> MAGNETIZED_IRON_ROD =
            ITEMS.register("magnetized_iron_rod", () -> new MagnetItem(Rarity.RARE));
    /**
     * The generator block item stacks to one; the copper disk and hand crank below are plain
     * stackable items.
     */
    public static final RegistryObject<Item> DISK_GENERATOR_ITEM =
            ITEMS.register("disk_generator", () -> new BlockItem(ModBlocks.DISK_GENERATOR.get(), new Item.Properties().stacksTo(1)));
    public static final RegistryObject<Item> COPPER_DISK =
            ITEMS.register("copper_disk", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> HAND_CRANK =
            ITEMS.register("hand_crank", () -> new Item(new Item.Properties()));

    // Light bulb
    public static final RegistryObject<Item> BAMBOO_FIBER =
            ITEMS.register("bamboo_fiber", () -> new Item(new Item.Properties()));
    /**
     * The fiber and the filament are separate plain items.
     */
    public static final RegistryObject<Item> BAMBOO_FILAMENT =
            ITEMS.register("bamboo_filament", () -> new Item(new Item.Properties()));
    /**
     * The plain and sealed light bulbs place different blocks.
     */
    public static final RegistryObject<Item> LIGHT_BULB_ITEM =
            ITEMS.register("light_bulb", () -> new BlockItem(ModBlocks.LIGHT_BULB_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> SEALED_LIGHT_BULB_ITEM =
            ITEMS.register("sealed_light_bulb", () -> new BlockItem(ModBlocks.SEALED_LIGHT_BULB_BLOCK.get(), new Item.Properties()));

    // Medicines
    public static final RegistryObject<Item> HERBAL_PASTE =
            ITEMS.register("herbal_paste", () -> new BandageItem(4, 10, true));

    // Edible flowers, each granting a short status effect
    public static final RegistryObject<Item> ARTEMISIA_FLOWER_ITEM = ITEMS.register("artemisia_flower",
            () -> new EdibleFlowerItem(ModBlocks.ARTEMISIA_FLOWER.get(), 1, 0.1f,
                    new MobEffectInstance(MobEffects.REGENERATION, Stoneworld.SEC * 10, 0)));
    /**
     * MobEffectInstance takes a duration in ticks and a zero-based amplifier. Aconitum's amplifier
     * 3 therefore gives Poison IV for ten times Stoneworld.SEC ticks, while every other flower
     * uses amplifier 0, level I. Its 0.0f is also the lowest float passed among the flowers.
     */
    public static final RegistryObject<Item> ACONITUM_FLOWER_ITEM = ITEMS.register("aconitum_flower",
            () -> new EdibleFlowerItem(ModBlocks.ACONITUM_FLOWER.get(), 1, 0.0f,
                    new MobEffectInstance(MobEffects.POISON, Stoneworld.SEC * 10, 3)));
    /**
     * EdibleFlowerItem takes the flower's block first, then an integer, a float and the effect
     * granted. All seven flowers pass 1 as the integer, and the float runs from 0.0f to 0.25f.
     */
    public static final RegistryObject<Item> MEADOWSWEET_FLOWER_ITEM = ITEMS.register("meadowsweet_flower",
            () -> new EdibleFlowerItem(ModBlocks.MEADOWSWEET_FLOWER.get(), 1, 0.2f,
                    new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, Stoneworld.SEC * 10, 0)));
    /**
     * Health Boost at amplifier 0 adds a level-I boost for the same ten-times-SEC duration as the
     * other flowers.
     */
    public static final RegistryObject<Item> YARROW_FLOWER_ITEM = ITEMS.register("yarrow_flower",
            () -> new EdibleFlowerItem(ModBlocks.YARROW_FLOWER.get(), 1, 0.15f,
                    new MobEffectInstance(MobEffects.HEALTH_BOOST, Stoneworld.SEC * 10, 0)));
    /**
     * Chamomile passes the largest float, 0.25f, and grants Saturation.
     */
    public static final RegistryObject<Item> CHAMOMILE_FLOWER_ITEM = ITEMS.register("chamomile_flower",
            () -> new EdibleFlowerItem(ModBlocks.CHAMOMILE_FLOWER.get(), 1, 0.25f,
                    new MobEffectInstance(MobEffects.SATURATION, Stoneworld.SEC * 10, 0)));
    /**
     * The camellia item points at CAMELLIA_PLANT, not a block named like the flower.
     */
    public static final RegistryObject<Item> CAMELLIA_FLOWER_ITEM = ITEMS.register("camellia_flower",
            () -> new EdibleFlowerItem(ModBlocks.CAMELLIA_PLANT.get(), 1, 0.1f,
                    new MobEffectInstance(MobEffects.MOVEMENT_SPEED, Stoneworld.SEC * 10, 0)));
    /**
     * Like camellia, sweet flag uses a _PLANT block.
     */
    public static final RegistryObject<Item> SWEET_FLAG_FLOWER_ITEM = ITEMS.register("sweet_flag_flower",
            () -> new EdibleFlowerItem(ModBlocks.SWEET_FLAG_PLANT.get(), 1, 0.1f,
                    new MobEffectInstance(MobEffects.SLOW_FALLING, Stoneworld.SEC * 10, 0)));

    /**
     * CuringItem takes an integer, 16, and the holder of the mod's food poisoning effect,
     * unwrapped here at registration time.
     */
    public static final RegistryObject<Item> TEETH_CLEANING_TWIG = ITEMS.register("teeth_cleaning_twig",
            () -> new CuringItem(16, ModEffects.FOOD_POISONING.getHolder().get()));

    /**
     * Places the quartz sand block; quartz_dust above is a separate item.
     */
    public static final RegistryObject<Item> QUARTZ_SAND = ITEMS.register("quartz_sand",
            () -> new BlockItem(ModBlocks.QUARTZ_SAND_BLOCK.get(), new Item.Properties()));

    /**
     * The grinder block item is capped at one per stack.
     */
    public static final RegistryObject<Item> GRINDER_ITEM = ITEMS.register("grinder",
            () -> new BlockItem(ModBlocks.GRINDER.get(), new Item.Properties().stacksTo(1)));
    /**
     * GrindingWheelItem takes an integer and a string key. The wheels rise from 125 at default
     * rarity, through 250 at UNCOMMON, to 1500 at RARE.
     */
    public static final RegistryObject<Item> GRINDING_WHEEL = ITEMS.register("grinding_wheel_basic",
            () -> new GrindingWheelItem(new Item.Properties(), 125, "basic"));
    /**
     * The hardened wheel doubles the basic wheel's 125 to 250.
     */
    public static final RegistryObject<Item> GRINDING_WHEEL_HARDENED = ITEMS.register("grinding_wheel_hardened",
            () -> new GrindingWheelItem(new Item.Properties().rarity(Rarity.UNCOMMON), 250, "hardened"));
    /**
     * The precision wheel's 1500 is twelve times the basic wheel's 125.
     */
    public static final RegistryObject<Item> GRINDING_WHEEL_PRECISION = ITEMS.register("grinding_wheel_precision",
            () -> new GrindingWheelItem(new Item.Properties().rarity(Rarity.RARE), 1500, "precision"));

    /**
     * Glass lenses stack to 16 instead of the default 64.
     */
    public static final RegistryObject<Item> GLASS_LENS = ITEMS.register("glass_lens",
            () -> new Item(new Item.Properties().stacksTo(16)));

    /**
     * GlassesArmor takes only a material holder, GLASS here, and picks its own slot.
     */
    public static final RegistryObject<Item> GLASSES = ITEMS.register("glasses",
            () -> new GlassesArmor(ModArmorMaterials.GLASS.getHolder().get()));

    /**
     * Uses the same GlassesArmor class as the glasses but passes the GRASS material holder, which
     * the grass skirt and bikini also use.
     */
    public static final RegistryObject<Item> MELON_GLASSES = ITEMS.register("melon_glasses",
            () -> new GlassesArmor(ModArmorMaterials.GRASS.getHolder().get()));
    /**
     * The sieve is capped at one per stack; mesh_basic below is a plain item.
     */
    public static final RegistryObject<Item> SIEVE_ITEM = ITEMS.register("sieve",
            () -> new BlockItem(ModBlocks.SIEVE.get(), new Item.Properties().stacksTo(1)));
    public static final RegistryObject<Item> MESH = ITEMS.register("mesh_basic",
            () -> new Item(new Item.Properties()));

    /**
     * The crucible furnace core and base are separate block items, like the blast furnace parts.
     */
    public static final RegistryObject<Item> CRUCIBLE_FURNACE_CORE_ITEM = ITEMS.register("crucible_furnace_core",
            () -> new BlockItem(ModBlocks.CRUCIBLE_FURNACE_CORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> CRUCIBLE_FURNACE_BASE_ITEM = ITEMS.register("crucible_furnace_base",
            () -> new BlockItem(ModBlocks.CRUCIBLE_FURNACE_BASE.get(), new Item.Properties()));

    // Iron metallurgy — bucket (metal fluid container), straw, casts
    public static final RegistryObject<Item> IRON_BUCKET = ITEMS.register("iron_bucket",
            () -> new FluidBucketItem(new Item.Properties(), VesselMaterial.METAL));
    /**
     * IronStrawItem receives default properties.
     */
    public static final RegistryObject<Item> IRON_STRAW = ITEMS.register("iron_straw",
            () -> new IronStrawItem(new Item.Properties()));
    /**
     * Each cast is a CastItem capped at one per stack. The CastType argument (INGOT, BLOCK, WIRE,
     * PLATE, ROD or BALL) is the only difference between them.
     */
    public static final RegistryObject<Item> INGOT_CAST = ITEMS.register("ingot_cast",
            () -> new CastItem(new Item.Properties().stacksTo(1), CastType.INGOT));
    public static final RegistryObject<Item> BLOCK_CAST = ITEMS.register("block_cast",
            () -> new CastItem(new Item.Properties().stacksTo(1), CastType.BLOCK));
    public static final RegistryObject<Item> WIRE_CAST = ITEMS.register("wire_cast",
            () -> new CastItem(new Item.Properties().stacksTo(1), CastType.WIRE));
    public static final RegistryObject<Item> PLATE_CAST = ITEMS.register("plate_cast",
            () -> new CastItem(new Item.Properties().stacksTo(1), CastType.PLATE));
    public static final RegistryObject<Item> ROD_CAST = ITEMS.register("rod_cast",
            () -> new CastItem(new Item.Properties().stacksTo(1), CastType.ROD));
    public static final RegistryObject<Item> BALL_CAST = ITEMS.register("ball_cast",
            () -> new CastItem(new Item.Properties().stacksTo(1), CastType.BALL));

    // Glass vessels — per VesselType & VesselMaterial
    public static final RegistryObject<Item> GLASS_BOTTLE = ITEMS.register("glass_bottle",
            () -> new FluidBottleItem(new Item.Properties(), VesselMaterial.GLASS));
    /**
     * The glass vessels reuse FluidBottleItem and FluidStorageItem with VesselMaterial.GLASS.
     * Glass adds VIAL and JAR types that clay does not have here.
     */
    public static final RegistryObject<Item> GLASS_TEST_TUBE = ITEMS.register("glass_test_tube",
            () -> new FluidStorageItem(new Item.Properties(), VesselMaterial.GLASS, VesselType.TEST_TUBE));
    public static final RegistryObject<Item> GLASS_BEAKER = ITEMS.register("glass_beaker",
            () -> new FluidStorageItem(new Item.Properties(), VesselMaterial.GLASS, VesselType.BEAKER));
    /**
     * The vial uses VesselType.VIAL, which no clay vessel in this file uses.
     */
    public static final RegistryObject<Item> GLASS_VIAL = ITEMS.register("glass_vial",
            () -> new FluidStorageItem(new Item.Properties(), VesselMaterial.GLASS, VesselType.VIAL));
    public static final RegistryObject<Item> GLASS_JAR = ITEMS.register("glass_jar",
            () -> new FluidStorageItem(new Item.Properties(), VesselMaterial.GLASS, VesselType.JAR));

    // Gas system
    public static final RegistryObject<Item> ACTIVATED_CHARCOAL = ITEMS.register("activated_charcoal",
            () -> new Item(new Item.Properties()));
    /**
     * GasMaskArmor supplies its own material and slot through a no-argument constructor, unlike
     * ModArmorItem above.
     */
    public static final RegistryObject<Item> GAS_MASK = ITEMS.register("gas_mask",
            GasMaskArmor::new);
    /**
     * CharcoalTankItem sets up its own properties in a no-argument constructor.
     */
    public static final RegistryObject<Item> CHARCOAL_TANK = ITEMS.register("charcoal_tank",
            CharcoalTankItem::new);
    /**
     * The boiler and condenser are separate blocks with plain block items.
     */
    public static final RegistryObject<Item> BOILER_ITEM = ITEMS.register("boiler",
            () -> new BlockItem(ModBlocks.BOILER.get(), new Item.Properties()));
    public static final RegistryObject<Item> CONDENSER_ITEM = ITEMS.register("condenser",
            () -> new BlockItem(ModBlocks.CONDENSER.get(), new Item.Properties()));

    /**
     * The glass pot is capped at one per stack, like the clay pot.
     */
    public static final RegistryObject<Item> GLASS_POT_ITEM = ITEMS.register("glass_pot",
            () -> new BlockItem(ModBlocks.GLASS_POT.get(), new Item.Properties().stacksTo(1)));

    /**
     * The id toilet_block keeps a _block suffix that the field name does not have.
     */
    public static final RegistryObject<Item> TOILET_ITEM = ITEMS.register("toilet_block",
            () -> new BlockItem(ModBlocks.TOILET.get(), new Item.Properties()));
    /**
     * Places the water carbonator block with default properties.
     */
    public static final RegistryObject<Item> WATER_CARBONATOR_ITEM = ITEMS.register("water_carbonator",
            () -> new BlockItem(ModBlocks.WATER_CARBONATOR.get(), new Item.Properties()));
    /**
     * Places HOSE_BLOCK.
     */
    public static final RegistryObject<Item> HOSE_ITEM = ITEMS.register("hose",
            () -> new BlockItem(ModBlocks.HOSE_BLOCK.get(), new Item.Properties()));
    /**
     * Places the wooden hopper block.
     */
    public static final RegistryObject<Item> WOODEN_HOPPER_ITEM = ITEMS.register("wooden_hopper",
            () -> new BlockItem(ModBlocks.WOODEN_HOPPER.get(), new Item.Properties()));
    /**
     * Yeast is a plain item.
     */
    public static final RegistryObject<Item> YEAST = ITEMS.register("yeast",
            () -> new Item(new Item.Properties()));
    /**
     * Coriander the herb is edible through ModFoods.CORIANDER. Planting is done by the separate
     * seeds item.
     */
    public static final RegistryObject<Item> CORIANDER = ITEMS.register("coriander",
            () -> new Item(new Item.Properties().food(ModFoods.CORIANDER)));
    /**
     * ItemNameBlockItem places the CORIANDER block but takes its display name from this item's own
     * id, so the seeds and the planted crop can carry different names.
     */
    public static final RegistryObject<Item> CORIANDER_SEEDS = ITEMS.register("coriander_seeds",
            () -> new ItemNameBlockItem(ModBlocks.CORIANDER.get(), new Item.Properties()));
    /**
     * Lime is edible with values from ModFoods.LIME.
     */
    public static final RegistryObject<Item> LIME = ITEMS.register("lime",
            () -> new Item(new Item.Properties().food(ModFoods.LIME)));

    // Sulfa drugs
    public static final RegistryObject<Item> SULFANILAMIDE = ITEMS.register("sulfanilamide",
            SulfaDrugItem::new);

    // Weapons
    public static final RegistryObject<Item> KATANA =
            ITEMS.register("katana", () -> new SwordItem(KatanaTier.INSTANCE, new Item.Properties().attributes(SwordItem.createAttributes(KatanaTier.INSTANCE, 3, -2.4F))));

    /**
     * Alkali pulp is a plain item.
     */
    public static final RegistryObject<Item> ALKALI_PULP = ITEMS.register("alkali_pulp",
            () -> new Item(new Item.Properties()));

    // Guidebooks
    public static final RegistryObject<Item> GUIDEBOOK1 = ITEMS.register("guidebook1",
            () -> new GuidebookItem("survival"));
    /**
     * Each GuidebookItem gets a string key separate from its numbered registry id. Changing one
     * does not change the other.
     */
    public static final RegistryObject<Item> GUIDEBOOK2 = ITEMS.register("guidebook2",
            () -> new GuidebookItem("weapons"));
    /**
     * This guidebook passes the key miracles.
     */
    public static final RegistryObject<Item> GUIDEBOOK3 = ITEMS.register("guidebook3",
            () -> new GuidebookItem("miracles"));
    /**
     * This guidebook passes the key voices.
     */
    public static final RegistryObject<Item> GUIDEBOOK4 = ITEMS.register("guidebook4",
            () -> new GuidebookItem("voices"));

    /**
     * The later guidebooks use descriptive ids matching their keys, unlike the numbered ones.
     */
    public static final RegistryObject<Item> GUIDEBOOK_TANNING = ITEMS.register("guidebook_tanning",
            () -> new GuidebookItem("tanning"));
    /**
     * Passes cooking as its key.
     */
    public static final RegistryObject<Item> GUIDEBOOK_COOKING = ITEMS.register("guidebook_cooking",
            () -> new GuidebookItem("cooking"));

    // Spawn eggs
    public static final RegistryObject<SpawnEggItem> BROWN_BEAR_SPAWN_EGG =
            ITEMS.register("brown_bear_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.BROWN_BEAR, 0x5A3E2B, 0xA58B68, new Item.Properties()));

    /**
     * Places the villager statue block with default properties.
     */
    public static final RegistryObject<Item> VILLAGER_STATUE =
            ITEMS.register("villager_statue",
                    () -> new BlockItem(ModBlocks.VILLAGER_STATUE.get(), new Item.Properties()));

    // Internal dummy item used for fluids
    public static final RegistryObject<Item> FLUID_DUMMY =
            ITEMS.register("dummy_fluid", FluidDummy::new);

    /**
     * Call this once from the mod's setup with the mod event bus, before registry events fire.
     * Without this call no supplier above ever runs, and any get() on these handles fails.
     */
    public static void register(IEventBus eventBus) {
        // Hooks the DeferredRegister to the bus, so its suppliers run when the item registry event
        // fires.
        ITEMS.register(eventBus);
    }
}
