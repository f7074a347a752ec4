// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: plain, written from the mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ColorRGBA;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

// The vanilla blocks the mod names, registered as "minecraft:<lowercase name>" (strengths as the game's).
public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().replaceable().noCollission().noLootTable().air()));
    public static final Block STONE = register("stone", stone(MapColor.STONE, 1.5F, 6.0F));
    public static final Block GRANITE = register("granite", stone(MapColor.STONE, 1.5F, 6.0F));
    public static final Block DIORITE = register("diorite", stone(MapColor.QUARTZ, 1.5F, 6.0F));
    public static final Block ANDESITE = register("andesite", stone(MapColor.STONE, 1.5F, 6.0F));
    public static final Block CALCITE = register("calcite", stone(MapColor.QUARTZ, 0.75F, 0.75F));
    public static final Block DEEPSLATE = register("deepslate", stone(MapColor.COLOR_GRAY, 3.0F, 6.0F));
    public static final Block COBBLESTONE = register("cobblestone", stone(MapColor.STONE, 2.0F, 6.0F));
    /**
     * Dirt, coarse dirt, rooted dirt and mud set no sound in this stub, unlike the game, which
     * gives them their own sounds, such as gravel for dirt and coarse dirt.
     */
    public static final Block DIRT_PATH = register("dirt_path", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.65F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F)));
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F)));
    public static final Block MUD = register("mud", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F)));
    /**
     * The grass block is a plain Block in this stub with no random ticks, unlike the game's grass
     * block, which spreads to and decays from dirt.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().mapColor(MapColor.GRASS).strength(0.6F).sound(SoundType.GRASS)));
    public static final Block FARMLAND = register("farmland", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.6F)));
    /**
     * Short and tall grass are plain one-block Blocks in this stub, unlike the game, which uses a
     * tall-grass block and a two-high double plant.
     */
    public static final Block SHORT_GRASS = register("short_grass", plant());
    public static final Block TALL_GRASS = register("tall_grass", plant());
    public static final Block SAND = register("sand", new ColoredFallingBlock(new ColorRGBA(0xDBD3A0),
            Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new ColoredFallingBlock(new ColorRGBA(0x807C7B),
            Properties.of().mapColor(MapColor.STONE).strength(0.6F)));
    public static final Block OAK_PLANKS = register("oak_planks", wood(2.0F, 3.0F));
    /**
     * Logs are plain Blocks in this stub with no axis property, unlike the game's logs, which are
     * rotated pillar blocks.
     */
    public static final Block OAK_LOG = register("oak_log", wood(2.0F, 2.0F));
    public static final Block SPRUCE_LOG = register("spruce_log", wood(2.0F, 2.0F));
    public static final Block ACACIA_LOG = register("acacia_log", wood(2.0F, 2.0F));
    public static final Block BIRCH_LOG = register("birch_log", wood(2.0F, 2.0F));
    public static final Block JUNGLE_LOG = register("jungle_log", wood(2.0F, 2.0F));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", wood(2.0F, 2.0F));
    public static final Block CHERRY_LOG = register("cherry_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_SPRUCE_LOG = register("stripped_spruce_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_ACACIA_LOG = register("stripped_acacia_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_BIRCH_LOG = register("stripped_birch_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_JUNGLE_LOG = register("stripped_jungle_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_DARK_OAK_LOG = register("stripped_dark_oak_log", wood(2.0F, 2.0F));
    public static final Block STRIPPED_CHERRY_LOG = register("stripped_cherry_log", wood(2.0F, 2.0F));
    public static final Block OAK_LEAVES = register("oak_leaves", leaves());
    public static final Block JUNGLE_LEAVES = register("jungle_leaves", leaves());
    public static final Block IRON_ORE = register("iron_ore", new DropExperienceBlock(UniformInt.of(0, 0),
            Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(3.0F, 3.0F)));
    public static final Block COPPER_ORE = register("copper_ore", new DropExperienceBlock(UniformInt.of(0, 0),
            Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(3.0F, 3.0F)));
    /**
     * The copper block is a plain metal Block in this stub and never oxidizes, unlike the game's
     * weathering copper.
     */
    public static final Block COPPER_BLOCK = register("copper_block", metal(MapColor.TERRACOTTA_ORANGE, 3.0F, 6.0F));
    public static final Block DIAMOND_BLOCK = register("diamond_block", metal(MapColor.COLOR_LIGHT_BLUE, 5.0F, 6.0F));
    public static final Block IRON_BLOCK = register("iron_block", metal(MapColor.METAL, 5.0F, 6.0F));
    public static final Block GOLD_BLOCK = register("gold_block", metal(MapColor.COLOR_YELLOW, 3.0F, 6.0F));
    public static final Block QUARTZ_BLOCK = register("quartz_block", stone(MapColor.QUARTZ, 0.8F, 0.8F));
    public static final Block DECORATED_POT = register("decorated_pot", new Block(Properties.of()
            .mapColor(MapColor.TERRACOTTA_BROWN).strength(0.0F, 0.0F).sound(SoundType.DECORATED_POT).noOcclusion()));
    public static final Block BARREL = register("barrel", new BarrelBlock(Properties.of()
            .mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD)));
    public static final Block CAMPFIRE = register("campfire", new CampfireBlock(true, 1, Properties.of()
            .mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD)
            .lightLevel(state -> state.getValue(CampfireBlock.LIT) ? 15 : 0).noOcclusion()));
    public static final Block TORCH = register("torch", new TorchBlock(ParticleTypes.FLAME, Properties.of()
            .noCollission().instabreak().lightLevel(state -> 14).sound(SoundType.WOOD)));
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock(ParticleTypes.FLAME, Properties.of()
            .noCollission().instabreak().lightLevel(state -> 14).sound(SoundType.WOOD)));
    public static final Block CANDLE = register("candle", new CandleBlock(Properties.of().mapColor(MapColor.SAND).strength(0.1F)
            .lightLevel(state -> state.getValue(CandleBlock.LIT) ? 3 * state.getValue(CandleBlock.CANDLES) : 0)));
    public static final Block TNT = register("tnt", new TntBlock(Properties.of().mapColor(MapColor.FIRE).instabreak()));
    /**
     * Fire is a plain Block in this stub that neither spreads nor burns out, unlike the game's
     * fire block.
     */
    public static final Block FIRE = register("fire", new Block(Properties.of().mapColor(MapColor.FIRE)
            .replaceable().noCollission().instabreak().lightLevel(state -> 15).noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().mapColor(MapColor.WATER)
            .replaceable().noCollission().strength(100.0F).noLootTable().liquid()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().mapColor(MapColor.FIRE)
            .replaceable().noCollission().strength(100.0F).lightLevel(state -> 15).noLootTable().liquid()));

    private static Block stone(MapColor color, float destroyTime, float explosionResistance) {
        return new Block(Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(destroyTime, explosionResistance));
    }

    private static Block metal(MapColor color, float destroyTime, float explosionResistance) {
        return new Block(Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(destroyTime, explosionResistance)
                .sound(SoundType.METAL));
    }

    private static Block wood(float destroyTime, float explosionResistance) {
        return new Block(Properties.of().mapColor(MapColor.WOOD).strength(destroyTime, explosionResistance).sound(SoundType.WOOD));
    }

    private static Block plant() {
        return new Block(Properties.of().mapColor(MapColor.PLANT).replaceable().noCollission().instabreak().sound(SoundType.GRASS));
    }

    private static Block leaves() {
        return new LeavesBlock(Properties.of().mapColor(MapColor.PLANT).strength(0.2F).randomTicks().sound(SoundType.GRASS).noOcclusion());
    }

    private static <T extends Block> T register(String name, T block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
