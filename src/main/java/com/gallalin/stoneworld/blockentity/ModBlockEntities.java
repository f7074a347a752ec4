/*
 * Registers the mod's block entity types under the stoneworld namespace through a Forge
 * DeferredRegister. Each entry pairs a factory with the blocks allowed to host it. The suppliers
 * run only when Forge fires registration, so the ModBlocks entries they call get() on must be
 * registered by then. register(eventBus) must be called with the mod event bus, or none of these
 * types exist and calling get() on any RegistryObject fails. build(null) passes no data-fixer
 * type.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.blast_furnace.BlastFurnaceBlockEntity;
import com.gallalin.stoneworld.block.blast_furnace.CrucibleFurnaceBlockEntity;
import com.gallalin.stoneworld.fluid.VesselMaterial;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * The namespace turns each id here into stoneworld:name, so names such as blast_furnace or
     * hopper are separate from the vanilla minecraft entries.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "stoneworld");

    /**
     * A constructor reference fits here because the builder's factory takes only a position and a
     * state; entries needing more arguments use a lambda instead.
     */
    public static final RegistryObject<BlockEntityType<CustomCampfireBlockEntity>> CUSTOM_CAMPFIRE =
            BLOCK_ENTITIES.register("custom_campfire", () ->
                    BlockEntityType.Builder.of(CustomCampfireBlockEntity::new,
                            ModBlocks.CUSTOM_CAMPFIRE.get()).build(null));

    public static final RegistryObject<BlockEntityType<RopeTrapStorageEntity>> ROPE_TRAP =
            BLOCK_ENTITIES.register("rope_trap", () ->
                    BlockEntityType.Builder.of(RopeTrapStorageEntity::new,
                            ModBlocks.ROPE_TRAP_BLOCK.get()).build(null));

    public static final RegistryObject<BlockEntityType<DryingRackStorageEntity>> DRYING_RACK_TOP =
            BLOCK_ENTITIES.register("drying_rack_top", () ->
                    BlockEntityType.Builder.of(DryingRackStorageEntity::new,
                            ModBlocks.DRYING_RACK_TOP.get()).build(null));

    //Inventories
    public static final RegistryObject<BlockEntityType<WickerBasketBlockEntity>> WICKER_BASKET =
            BLOCK_ENTITIES.register("wicker_basket", () ->
                    BlockEntityType.Builder.of(WickerBasketBlockEntity::new,
                            ModBlocks.WICKER_BASKET.get()).build(null));

    //Cooking Vessels and their variants
    //Fired Pot
    public static final RegistryObject<BlockEntityType<PotBlockEntity>> POT_BLOCK =
            BLOCK_ENTITIES.register("fired_pot", () ->
                    BlockEntityType.Builder.of((pos, state) -> new PotBlockEntity(pos, state, VesselMaterial.CLAY), ModBlocks.POT_BLOCK.get()).build(null));
    /**
     * Like fired_pot, which wraps its constructor to add VesselMaterial.CLAY, the three unfired
     * entries use lambdas. Each gets its own type by reading its own RegistryObject inside the
     * factory, which works because the factory runs only when an entity is created, after
     * registration. Each one passes a Stoneworld.MIN multiple (2 for the pot, 1 for the cooking
     * pot, 3 for distillation) and a ModBlocks block to UnfiredBlockEntity, and is hosted by the
     * matching unfired block.
     */
    public static final RegistryObject<BlockEntityType<UnfiredBlockEntity>> UNFIRED_POT_ENTITY =
            BLOCK_ENTITIES.register("unfired_pot", () ->
                    BlockEntityType.Builder.of((pos, state) -> new UnfiredBlockEntity(ModBlockEntities.UNFIRED_POT_ENTITY.get(), pos, state, Stoneworld.MIN * 2, ModBlocks.POT_BLOCK.get())
                            , ModBlocks.UNFIRED_POT_BLOCK.get()).build(null));

    //Fired Pot - Cooking
    public static final RegistryObject<BlockEntityType<UnfiredBlockEntity>> UNFIRED_COOKING_POT_ENTITY =
            BLOCK_ENTITIES.register("unfired_cooking_pot", () ->
                    BlockEntityType.Builder.of((pos, state) -> new UnfiredBlockEntity(ModBlockEntities.UNFIRED_COOKING_POT_ENTITY.get(), pos, state, Stoneworld.MIN, ModBlocks.COOKING_POT_BLOCK.get())
                            , ModBlocks.UNFIRED_COOKING_POT_BLOCK.get()).build(null));

    //Distillation
    public static final RegistryObject<BlockEntityType<UnfiredBlockEntity>> UNFIRED_DISTILLATION_ENTITY =
            BLOCK_ENTITIES.register("distillation_pot", () ->
                    BlockEntityType.Builder.of((pos, state) -> new UnfiredBlockEntity(ModBlockEntities.UNFIRED_DISTILLATION_ENTITY.get(), pos, state, Stoneworld.MIN * 3, ModBlocks.DISTILLATION_EARTHENWARE.get())
                            , ModBlocks.UNFIRED_DISTILLATION_EARTHENWARE.get()).build(null));

    /**
     * The barrel type is bound to CUSTOM_BARREL alone; placing any other block gives it no entity
     * of this type.
     */
    public static final RegistryObject<BlockEntityType<CustomBarrelBlockEntity>> CUSTOM_BARREL =
            BLOCK_ENTITIES.register("custom_barrel", () ->
                    BlockEntityType.Builder.of(CustomBarrelBlockEntity::new,
                            ModBlocks.CUSTOM_BARREL.get()).build(null));

    /**
     * ModBlocks.DISTILLATION_EARTHENWARE is also the block passed by the unfired entry registered
     * as distillation_pot, so the two ids must stay distinct.
     */
    public static final RegistryObject<BlockEntityType<DistillationEarthenwareBlockEntity>> DISTILLATION_EARTHENWARE =
            BLOCK_ENTITIES.register("distillation_earthenware", () ->
                    BlockEntityType.Builder.of(DistillationEarthenwareBlockEntity::new,
                            ModBlocks.DISTILLATION_EARTHENWARE.get()).build(null));

    /**
     * The simple and advanced mixers are separate types and classes, each bound to its own block.
     */
    public static final RegistryObject<BlockEntityType<SimpleMixerBlockEntity>> SIMPLE_FLUID_MIXER =
            BLOCK_ENTITIES.register("simple_fluid_mixer", () ->
                    BlockEntityType.Builder.of(SimpleMixerBlockEntity::new,
                            ModBlocks.FLUID_MIXER_BLOCK.get()).build(null));

    public static final RegistryObject<BlockEntityType<AdvancedMixerBlockEntity>> ADVANCED_FLUID_MIXER =
            BLOCK_ENTITIES.register("advanced_fluid_mixer", () ->
                    BlockEntityType.Builder.of(AdvancedMixerBlockEntity::new,
                            ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get()).build(null));

    /**
     * Only BLAST_FURNACE_CORE may host this type, just as only CRUCIBLE_FURNACE_CORE may host
     * crucible_furnace below.
     */
    public static final RegistryObject<BlockEntityType<BlastFurnaceBlockEntity>> BLAST_FURNACE =
            BLOCK_ENTITIES.register("blast_furnace", () ->
                    BlockEntityType.Builder.of(BlastFurnaceBlockEntity::new,
                            ModBlocks.BLAST_FURNACE_CORE.get()).build(null));

    /**
     * One type is shared by the standing and the wall torch. BlockEntityType checks a block
     * against this set, so both block forms can hold a TorchBlockEntity.
     */
    public static final RegistryObject<BlockEntityType<TorchBlockEntity>> TORCH =
        BLOCK_ENTITIES.register("torch", () ->
                BlockEntityType.Builder.of(TorchBlockEntity::new,
                    ModBlocks.CUSTOM_TORCH.get(), ModBlocks.CUSTOM_WALL_TORCH.get()).build(null));

    /**
     * Cooking pots of both blocks listed share one type and one entity class.
     */
    public static final RegistryObject<BlockEntityType<CookingPotBlockEntity>> COOKING_POT =
            BLOCK_ENTITIES.register("cooking_pot", () ->
                    BlockEntityType.Builder.of(CookingPotBlockEntity::new,
                            ModBlocks.COOKING_POT_BLOCK.get(), ModBlocks.COPPER_COOKING_POT_BLOCK.get()).build(null));

    public static final RegistryObject<BlockEntityType<GlassPotBlockEntity>> GLASS_POT =
            BLOCK_ENTITIES.register("glass_pot", () ->
                    BlockEntityType.Builder.of(GlassPotBlockEntity::new,
                            ModBlocks.GLASS_POT.get()).build(null));


    public static final RegistryObject<BlockEntityType<CustomFurnaceBlockEntity>> CUSTOM_FURNACE =
            BLOCK_ENTITIES.register("custom_furnace", () ->
                    BlockEntityType.Builder.of(CustomFurnaceBlockEntity::new,
                           ModBlocks.CUSTOM_FURNACE.get()).build(null));

    public static final RegistryObject<BlockEntityType<ElectromagneticCoilBlockEntity>> ELECTROMAGNETIC_COIL =
            BLOCK_ENTITIES.register("electromagnetic_coil", () ->
                    BlockEntityType.Builder.of(ElectromagneticCoilBlockEntity::new,
                            ModBlocks.ELECTROMAGNETIC_COIL.get()).build(null));

    public static final RegistryObject<BlockEntityType<DiskGeneratorBlockEntity>> DISK_GENERATOR =
            BLOCK_ENTITIES.register("disk_generator", () ->
                    BlockEntityType.Builder.of(DiskGeneratorBlockEntity::new,
                            ModBlocks.DISK_GENERATOR.get()).build(null));

    /**
     * The plain and sealed bulb blocks share LightBulbBlockEntity and its per-tick power draw.
     */
    public static final RegistryObject<BlockEntityType<LightBulbBlockEntity>> LIGHT_BULB =
            BLOCK_ENTITIES.register("light_bulb", () ->
                    BlockEntityType.Builder.of(LightBulbBlockEntity::new,
                            ModBlocks.LIGHT_BULB_BLOCK.get(), ModBlocks.SEALED_LIGHT_BULB_BLOCK.get()).build(null));

    public static final RegistryObject<BlockEntityType<GrinderBlockEntity>> GRINDER =
            BLOCK_ENTITIES.register("grinder", () ->
                    BlockEntityType.Builder.of(GrinderBlockEntity::new,
                            ModBlocks.GRINDER.get()).build(null));

    public static final RegistryObject<BlockEntityType<SieveBlockEntity>> SIEVE =
            BLOCK_ENTITIES.register("sieve", () ->
                    BlockEntityType.Builder.of(SieveBlockEntity::new,
                            ModBlocks.SIEVE.get()).build(null));

    public static final RegistryObject<BlockEntityType<CrucibleFurnaceBlockEntity>> CRUCIBLE_FURNACE =
            BLOCK_ENTITIES.register("crucible_furnace", () ->
                    BlockEntityType.Builder.of(CrucibleFurnaceBlockEntity::new,
                            ModBlocks.CRUCIBLE_FURNACE_CORE.get()).build(null));

    public static final RegistryObject<BlockEntityType<BoilerBlockEntity>> BOILER =
            BLOCK_ENTITIES.register("boiler", () ->
                    BlockEntityType.Builder.of(BoilerBlockEntity::new,
                            ModBlocks.BOILER.get()).build(null));

    public static final RegistryObject<BlockEntityType<CondenserBlockEntity>> CONDENSER =
            BLOCK_ENTITIES.register("condenser", () ->
                    BlockEntityType.Builder.of(CondenserBlockEntity::new,
                            ModBlocks.CONDENSER.get()).build(null));

    public static final RegistryObject<BlockEntityType<ToiletBlockEntity>> TOILET =
            BLOCK_ENTITIES.register("toilet", () ->
                    BlockEntityType.Builder.of(ToiletBlockEntity::new,
                            ModBlocks.TOILET.get()).build(null));

    /**
     * Entries from here on, including hopper and chimney, follow the same pattern; the hopper id
     * is stoneworld:hopper, bound to WOODEN_HOPPER.
     */
    public static final RegistryObject<BlockEntityType<WaterCarbonatorEntity>> WATER_CARBONATOR =
            BLOCK_ENTITIES.register("water_carbonator",
                    () -> BlockEntityType.Builder.of(WaterCarbonatorEntity::new,
                            ModBlocks.WATER_CARBONATOR.get()).build(null));

    //region Vanilla Replacements
    public static final RegistryObject<BlockEntityType<CustomHopperBlockEntity>> HOPPER =
            BLOCK_ENTITIES.register("hopper",
                    () -> BlockEntityType.Builder.of(CustomHopperBlockEntity::new,
                            ModBlocks.WOODEN_HOPPER.get()).build(null));
    //endregion

    public static final RegistryObject<BlockEntityType<ChimneyEntity>> CHIMNEY =
            BLOCK_ENTITIES.register("chimney",
                    () -> BlockEntityType.Builder.of(ChimneyEntity::new,
                            ModBlocks.BLAST_FURNACE_CHIMNEY.get()).build(null));

    /**
     * Call this once during mod construction, before registration events fire, so the suppliers
     * above run at the right time.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
