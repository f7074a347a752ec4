/*
 * Declares each block of the mod as a deferred entry under the "stoneworld" namespace and hands
 * the register to an event bus. Each field holds a supplier that Forge runs during its block
 * registration event, not when this class loads, so get() on a field only returns a block after
 * that event. Some suppliers read other entries, such as stairs taking the default state of their
 * full block or ores taking item suppliers. This works because the suppliers run at registration
 * time. register has to be called once with the mod's event bus before that event fires, or none
 * of these blocks exist.
 */
package com.gallalin.stoneworld.block;

import com.gallalin.stoneworld.block.blast_furnace.AirPumpBlock;
import com.gallalin.stoneworld.block.blast_furnace.BlastFurnaceBaseBlock;
import com.gallalin.stoneworld.block.blast_furnace.BlastFurnaceChimneyBlock;
import com.gallalin.stoneworld.block.blast_furnace.BlastFurnaceCoreBlock;
import com.gallalin.stoneworld.block.blast_furnace.CrucibleFurnaceBaseBlock;
import com.gallalin.stoneworld.block.blast_furnace.CrucibleFurnaceCoreBlock;
import com.gallalin.stoneworld.block.dummys.DummyFacingBlock;
import com.gallalin.stoneworld.block.fluids.HotspringWaterBlock;
import com.gallalin.stoneworld.block.fluids.ModLiquidBlock;
import com.gallalin.stoneworld.block.fluids.SulfuricAcidBlock;
import com.gallalin.stoneworld.block.thatch.PlasteredThatchBlock;
import com.gallalin.stoneworld.block.thatch.PlasteredThatchSlab;
import com.gallalin.stoneworld.block.thatch.PlasteredThatchStairs;
import com.gallalin.stoneworld.block.thatch.ThatchBlock;
import com.gallalin.stoneworld.block.thatch.ThatchSlab;
import com.gallalin.stoneworld.block.thatch.ThatchStairs;
import com.gallalin.stoneworld.data.FlowerSize;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Collects every block supplier below; the string is the namespace, so "pebble_block" becomes
     * stoneworld:pebble_block, and every name given to it must be unique.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "stoneworld");

    /**
     * The string passed to each register call is the saved id that models, loot tables, language
     * files and saved worlds refer to, so renaming one orphans everything keyed on the old id.
     */
    public static final RegistryObject<Block> VILLAGER_STATUE = BLOCKS.register("villager_statue", VillagerStatueBlock::new);

    public static final RegistryObject<Block> PEBBLE_BLOCK = BLOCKS.register("pebble_block", PebbleBlock::new);

    // Bloc de corde au sol
    public static final RegistryObject<Block> ROPE_BLOCK = BLOCKS.register("rope_block", RopeBlock::new);

    /**
     * Must stay declared above THATCH_STAIRS, whose supplier calls THATCH_BLOCK.get(); entries are
     * registered in the order they are added, so the full block exists by the time the stairs are
     * built.
     */
    public static final RegistryObject<Block> THATCH_BLOCK = BLOCKS.register("thatch_block", ThatchBlock::new);

    // --- Les Escaliers de Chaume ---
    public static final RegistryObject<Block> THATCH_STAIRS = BLOCKS.register("thatch_stairs",
            () -> new ThatchStairs(THATCH_BLOCK.get().defaultBlockState()));

    public static final RegistryObject<Block> THATCH_SLAB = BLOCKS.register("thatch_slab",
            ThatchSlab::new);

    /**
     * ofFullCopy copies the vanilla campfire's hardness, sound, light and other settings, so this
     * block starts with the same physical behaviour before its own class changes anything.
     */
    public static final RegistryObject<Block> CUSTOM_CAMPFIRE = BLOCKS.register("campfire_custom",
            () -> new CustomCampfireBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.CAMPFIRE)));

    /**
     * The floor and wall torches are two separate blocks, following the vanilla split between
     * standing and wall-mounted torches.
     */
    public static final RegistryObject<Block> CUSTOM_TORCH = BLOCKS.register("custom_torch",
            CustomTorchBlock::new);

    public static final RegistryObject<Block> CUSTOM_WALL_TORCH = BLOCKS.register("custom_wall_torch",
            CustomWallTorchBlock::new);

    public static final RegistryObject<Block> ROPE_TRAP_BLOCK = BLOCKS.register("rope_trap_block", RopeTrapBlock::new);

    public static final RegistryObject<Block> DRYING_RACK = BLOCKS.register("drying_rack", DryingRackBlock::new);

    public static final RegistryObject<Block> DRYING_RACK_TOP = BLOCKS.register("drying_rack_top", DryingRackTopBlock::new);

    public static final RegistryObject<Block> WICKER_BASKET = BLOCKS.register("wicker_basket", WickerBasketBlock::new);
    /**
     * The only entry here that calls PotBlock's constructor directly, with clay as its vessel
     * material; the unfired pot below is a separate class and a separate id.
     */
    public static final RegistryObject<Block> POT_BLOCK = BLOCKS.register("fired_pot",
            () -> new PotBlock("Pot", true, VesselMaterial.CLAY));
    public static final RegistryObject<Block> UNFIRED_POT_BLOCK = BLOCKS.register("unfired_pot", UnfiredPotBlock::new);
    /**
     * Like the campfire, starts from a full copy of the vanilla barrel's properties.
     */
    public static final RegistryObject<Block> CUSTOM_BARREL = BLOCKS.register("barrel_custom", () -> new CustomBarrelBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BARREL)));

    // --- Le buisson de raisins ---
    public static final RegistryObject<Block> GRAPE_BUSH = BLOCKS.register("grape_bush", GrapeBushBlock::new);

    public static final RegistryObject<Block> GUANO_DRIPSTONE = BLOCKS.register("guano_dripstone", GuanoDripstoneBlock::new);

    // --- La Cornue de distillation ---
    public static final RegistryObject<Block> DISTILLATION_EARTHENWARE = BLOCKS.register("distillation_earthenware", DistillationEarthenwareBlock::new);
    /**
     * Registered under its own id apart from the fired earthenware, so the two states are distinct
     * blocks rather than one block with a property.
     */
    public static final RegistryObject<Block> UNFIRED_DISTILLATION_EARTHENWARE = BLOCKS.register("unfired_distillation_earthenware", UnfiredDistillationBlock::new);

    // --- Le Mélangeur de Fluides ---
    public static final RegistryObject<Block> FLUID_MIXER_BLOCK = BLOCKS.register("fluid_mixer", FluidMixerBlock::new);
    /**
     * A second mixer class with its own id; the three mixer_fluid entries that follow are plain
     * dummy blocks, not mixers.
     */
    public static final RegistryObject<Block> ADVANCED_FLUID_MIXER_BLOCK = BLOCKS.register("advanced_fluid_mixer", AdvancedFluidMixerBlock::new);
    /**
     * Three registrations of the same DummyFacingBlock class; only their ids differ, so each can
     * carry its own model and be told apart by identity rather than by type.
     */
    public static final RegistryObject<Block> MIXER_FLUID1 = BLOCKS.register("mixer_fluid1", DummyFacingBlock::new);
    public static final RegistryObject<Block> MIXER_FLUID2 = BLOCKS.register("mixer_fluid2", DummyFacingBlock::new);
    public static final RegistryObject<Block> MIXER_FLUID3 = BLOCKS.register("mixer_fluid3", DummyFacingBlock::new);

    // --- La Table en Bois Brut ---
    public static final RegistryObject<Block> OAK_WOODEN_TABLE = BLOCKS.register("oak_wooden_table",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)
                    .strength(1.5f).noOcclusion()));

    public static final RegistryObject<Block> SEASHELL = BLOCKS.register("seashell",
            () -> new SeashellBlock());

    /**
     * Same ordering rule as the thatch block: it must stay above PLASTERED_THATCH_STAIRS, whose
     * supplier reads its default state.
     */
    public static final RegistryObject<Block> PLASTERED_THATCH_BLOCK = BLOCKS.register("plastered_thatch_block",
            PlasteredThatchBlock::new);

    public static final RegistryObject<Block> PLASTERED_THATCH_STAIRS = BLOCKS.register("plastered_thatch_stairs",
            () -> new PlasteredThatchStairs(PLASTERED_THATCH_BLOCK.get().defaultBlockState()));

    public static final RegistryObject<Block> PLASTERED_THATCH_SLAB = BLOCKS.register("plastered_thatch_slab",
            PlasteredThatchSlab::new);

    public static final RegistryObject<Block> BEDROLL = BLOCKS.register("bedroll", BedrollBlock::new);

    /**
     * Arguments are strength, map colour, drop supplier and maximum drop count, so sulfur drops 1
     * to 4 dust and 1 to 4 experience. The method reference defers the item lookup until the block
     * is broken, since blocks register before items.
     */
    public static final RegistryObject<Block> SULFUR_BLOCK = BLOCKS.register("sulfur_block",
            () -> new ModOreBlock(3.0f, MapColor.COLOR_YELLOW, ModItems.SULFUR_DUST::get, 4));

    /**
     * A maximum of 2 means each lead ore drops either 1 or 2 raw lead.
     */
    public static final RegistryObject<Block> LEAD_ORE = BLOCKS.register("lead_ore",
            () -> new ModOreBlock(3.0f, MapColor.COLOR_GRAY, ModItems.RAW_LEAD::get, 2));

    /**
     * Uses its own class instead of ModOreBlock, so its drops and hardness come from that class,
     * not from the shared ore settings.
     */
    public static final RegistryObject<Block> CINNABAR_ORE = BLOCKS.register("cinnabar_ore", CinnabarOreBlock::new);
    /**
     * Slightly harder than sulfur and lead (3.5 against 3.0), with the same 1-to-2 drop range as
     * lead.
     */
    public static final RegistryObject<Block> SILVER_ORE = BLOCKS.register("silver_ore",
            () -> new ModOreBlock(3.5f, MapColor.COLOR_LIGHT_BLUE, ModItems.RAW_SILVER::get, 2));

    /**
     * The three blast furnace parts are separate blocks, each with its own class.
     */
    public static final RegistryObject<Block> BLAST_FURNACE_CHIMNEY = BLOCKS.register("blast_furnace_chimney",
            BlastFurnaceChimneyBlock::new);
    public static final RegistryObject<Block> BLAST_FURNACE_CORE = BLOCKS.register("blast_furnace_core",
            BlastFurnaceCoreBlock::new);
    public static final RegistryObject<Block> BLAST_FURNACE_BASE = BLOCKS.register("blast_furnace_base",
            BlastFurnaceBaseBlock::new);

    public static final RegistryObject<Block> FOXTAIL = BLOCKS.register("foxtail", FoxtailBlock::new);

    public static final RegistryObject<Block> UNFIRED_COOKING_POT_BLOCK = BLOCKS.register("unfired_cooking_pot", UnfiredCookingPotBlock::new);
    /**
     * The clay and copper cooking pots share one class and differ only in the vessel material
     * passed in.
     */
    public static final RegistryObject<Block> COOKING_POT_BLOCK = BLOCKS.register("cooking_pot", () -> new CookingPotBlock(VesselMaterial.CLAY));
    public static final RegistryObject<Block> COPPER_COOKING_POT_BLOCK = BLOCKS.register("copper_cooking_pot", () -> new CookingPotBlock(VesselMaterial.METAL));

    public static final RegistryObject<Block> CUSTOM_FURNACE = BLOCKS.register("custom_furnace", CustomFurnaceBlock::new);

    /**
     * The air pump class sits with the blast furnace classes in their package.
     */
    public static final RegistryObject<Block> AIR_PUMP = BLOCKS.register("air_pump", AirPumpBlock::new);

    // --- Électricité ---

    // 1. La Bobine électromagnétique
    public static final RegistryObject<Block> ELECTROMAGNETIC_COIL = BLOCKS.register("electromagnetic_coil", ElectromagneticCoilBlock::new);

    // 2. Le bloc Roue (Le Rotor)
    public static final RegistryObject<Block> DISK_GENERATOR = BLOCKS.register("disk_generator", DiskGeneratorBlock::new);

    // 3. Le bloc Fantôme (La surface de rotation)
    public static final RegistryObject<Block> DUMMY_DISK_BLOCK = BLOCKS.register("disk", DummyFacingBlock::new);

    // 4. La Manivelle Fantôme
    public static final RegistryObject<Block> DUMMY_HAND_CRANK_BLOCK = BLOCKS.register("hand_crank", DummyFacingBlock::new);

    // 5. Le Fil de Cuivre (Le câble)
    public static final RegistryObject<Block> WIRE_BLOCK = BLOCKS.register("wire_block",
            () -> new WireBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.COPPER_BLOCK)));

    // Le Fil mural
    public static final RegistryObject<Block> WALL_WIRE_BLOCK = BLOCKS.register("wall_wire_block",
            () -> new WallWireBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.COPPER_BLOCK)));

    // 6. L'Ampoule
    public static final RegistryObject<Block> LIGHT_BULB_BLOCK = BLOCKS.register("light_bulb", LightBulbBlock::new);

    // L'Ampoule Scellée
    public static final RegistryObject<Block> SEALED_LIGHT_BULB_BLOCK = BLOCKS.register("sealed_light_bulb",
            () -> new LightBulbBlock(1));

    /**
     * Each flower is the same SimpleFlowerBlock class; the FlowerSize argument is the only thing
     * that sets one apart.
     */
    public static final RegistryObject<Block> ARTEMISIA_FLOWER = BLOCKS.register("artemisia_flower",
            () -> new SimpleFlowerBlock(FlowerSize.SMALL));

    public static final RegistryObject<Block> ACONITUM_FLOWER = BLOCKS.register("aconitum_flower",
            () -> new SimpleFlowerBlock(FlowerSize.MEDIUM));
    public static final RegistryObject<Block> MEADOWSWEET_FLOWER = BLOCKS.register("meadowsweet_flower",
            () -> new SimpleFlowerBlock(FlowerSize.MEDIUM));
    public static final RegistryObject<Block> YARROW_FLOWER = BLOCKS.register("yarrow_flower",
            () -> new SimpleFlowerBlock(FlowerSize.MEDIUM));
    public static final RegistryObject<Block> CHAMOMILE_FLOWER = BLOCKS.register("chamomile_flower",
            () -> new SimpleFlowerBlock(FlowerSize.MEDIUM));

    /**
     * The field is named CAMELLIA_PLANT but the id is "camellia_flower"; data files and commands
     * must use the id.
     */
    public static final RegistryObject<Block> CAMELLIA_PLANT = BLOCKS.register("camellia_flower",
            () -> new SimpleFlowerBlock(FlowerSize.LARGE));

    // --- Le Roseau Odorant ---
    public static final RegistryObject<Block> SWEET_FLAG_PLANT = BLOCKS.register("sweet_flag_flower",
            () -> new SimpleFlowerBlock(FlowerSize.LARGE));

    // --- Sable de Quartz ---
    public static final RegistryObject<Block> QUARTZ_SAND_BLOCK = BLOCKS.register("quartz_sand",
            QuartzSandBlock::new);

    /**
     * The grinder is the only real block in this group; the three wheel entries and the second
     * crank below are dummy blocks.
     */
    public static final RegistryObject<Block> GRINDER = BLOCKS.register("grinder", GrinderBlock::new);

    /**
     * Three ids for one DummyFacingBlock class, one per wheel grade named in the id.
     */
    public static final RegistryObject<Block> DUMMY_WHEEL_BLOCK = BLOCKS.register("grinding_wheel_basic", DummyFacingBlock::new);

    public static final RegistryObject<Block> DUMMY_WHEEL_BLOCK2 = BLOCKS.register("grinding_wheel_hardened", DummyFacingBlock::new);

    public static final RegistryObject<Block> DUMMY_WHEEL_BLOCK3 = BLOCKS.register("grinding_wheel_precision", DummyFacingBlock::new);

    /**
     * A separate id from "hand_crank", though both use DummyFacingBlock.
     */
    public static final RegistryObject<Block> DUMMY_HAND_CRANK_BLOCK2 = BLOCKS.register("hand_crank2", DummyFacingBlock::new);

    public static final RegistryObject<Block> SIEVE = BLOCKS.register("sieve", SieveBlock::new);

    // --- FOURNEAU À CREUSET ---
    public static final RegistryObject<Block> CRUCIBLE_FURNACE_CORE = BLOCKS.register("crucible_furnace_core", CrucibleFurnaceCoreBlock::new);
    /**
     * Second part of the crucible furnace, alongside its core.
     */
    public static final RegistryObject<Block> CRUCIBLE_FURNACE_BASE = BLOCKS.register("crucible_furnace_base", CrucibleFurnaceBaseBlock::new);

    // --- FLUIDES PERSONNALISÉS ---
    public static final RegistryObject<ModLiquidBlock> SULFURIC_ACID_BLOCK = BLOCKS.register(
            "sulfuric_acid",
            SulfuricAcidBlock::new
    );
    /**
     * Typed as ModLiquidBlock rather than Block, so callers get the liquid type from get() without
     * a cast.
     */
    public static final RegistryObject<ModLiquidBlock> HOTSPRING_WATER_BLOCK = BLOCKS.register(
            "hotspring_water",
            HotspringWaterBlock::new
    );

    public static final RegistryObject<Block> BOILER = BLOCKS.register("boiler", BoilerBlock::new);

    public static final RegistryObject<Block> CONDENSER = BLOCKS.register("condenser", CondenserBlock::new);


    /**
     * The glass pot uses its own GlassPot class instead of the PotBlock constructor used for the
     * fired pot.
     */
    public static final RegistryObject<Block> GLASS_POT = BLOCKS.register("glass_pot", GlassPot::new);


    public static final RegistryObject<Block> TOILET = BLOCKS.register("toilet_block", ToiletBlock::new);

    public static final RegistryObject<Block> WATER_CARBONATOR = BLOCKS.register("water_carbonator", WaterCarbonator::new);

    /**
     * Another DummyFacingBlock id, separate from the wheel and crank dummies.
     */
    public static final RegistryObject<Block> DUMMY_DRUM_BLOCK = BLOCKS.register("rotating_drum", DummyFacingBlock::new);

    public static final RegistryObject<Block> HOSE_BLOCK = BLOCKS.register("hose", HoseBlock::new);

    /**
     * The id ends in "_crop" while the field is CORIANDER; files and lookups go by the id.
     */
    public static final RegistryObject<Block> CORIANDER = BLOCKS.register("coriander_crop", CorianderCropBlock::new);

    /**
     * The id is "wooden_hopper" and the class is CustomHopperBlock; only the id is seen outside
     * the code.
     */
    public static final RegistryObject<Block> WOODEN_HOPPER = BLOCKS.register("wooden_hopper", CustomHopperBlock::new);

    /**
     * Attaches the register to the given bus so its suppliers run at block registration; call it
     * once from mod setup, before that event fires.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
