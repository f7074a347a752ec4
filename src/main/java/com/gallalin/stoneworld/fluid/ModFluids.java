/*
 * Enumerates every ModFluid the mod defines, each built with a numeric id, display name, packed
 * color and optional tags, with world blocks and emitted gases chained on. The lookups scan
 * values() in declaration order and return the first match. Id, name and key lookups fall back to
 * AIR when nothing matches, while getByBlock returns null. Saved stacks store the id, so changing
 * an existing id changes what loaded data resolves to.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.chem.Gas;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public enum ModFluids {

    /**
     * Id 0 makes this the fluid that isAir and isEmpty recognise; ModFluidStack.AIR wraps it with
     * amount 0.
     */
    AIR(new ModFluid(0, "Air", 0x0)),
    /**
     * Attaching a world block makes canBePlaced true and lets getByBlock map the block back to
     * this fluid.
     */
    WATER(new ModFluid(1, "Water", -2009106716).setLiquidBlock(Blocks.WATER)),
    LAVA(new ModFluid(2, "Lava", -1996536576, List.of("metal", "hot")).setLiquidBlock(Blocks.LAVA)),
    MILK(new ModFluid(3, "Milk", -1996488705)),
    TANNIN(new ModFluid(4, "Tannin", -2007221478)),
    GRAPE_JUICE(new ModFluid(5, "Grape Juice", -2008277913)),
    WINE(new ModFluid(6, "Wine", -2006515652)),
    NITRIC_ACID(new ModFluid(7, "Nitric Acid", -1997537485, List.of("corrosive"))),
    ETHANOL(new ModFluid(8, "Ethanol", -1998592004)),
    DISTILLED_WATER(new ModFluid(9, "Distilled Water", -2002006797)),
    REVIVAL_FLUID(new ModFluid(10, "Revival Fluid", -2004509356, List.of("corrosive"))),
    MORTAR(new ModFluid(11, "Mortar", -1999189854)),
    SODIUM_HYDROXIDE(new ModFluid(12, "Sodium Hydroxide", -4917068, List.of("corrosive"))),
    PLANT_OIL(new ModFluid(13, "Plant Oil", -464461)),
    SOUP(new ModFluid(14, "Strange Soup", -6125898, List.of("soup"))),
    MUSHROOM_SOUP(new ModFluid(15, "Mushroom Stew", -4294562, List.of("soup"))),
    NOODLE_SOUP(new ModFluid(16, "Noodle Soup", -2178206, List.of("soup"))),
    LACQUER(new ModFluid(17, "Lacquer", -4491452)),
    MEADOWSWEET_TEA(new ModFluid(18, "Meadowsweet Tea", -4346224, List.of("tea"))),
    YARROW_TEA(new ModFluid(19, "Yarrow Tea", -5317967, List.of("tea"))),
    CHAMOMILE_TEA(new ModFluid(20, "Chamomile Tea", -1253204, List.of("tea"))),
    OBSIDIAN_FOAM(new ModFluid(21, "Obsidian Foam", -1582649, List.of("hot"))),
    MOLTEN_IRON(new ModFluid(22, "Molten Iron", -2243384, List.of("metal"))),
    MOLTEN_COPPER(new ModFluid(23, "Molten Copper", -1477572, List.of("metal"))),
    MOLTEN_GOLD(new ModFluid(24, "Molten Gold", -13261, List.of("metal"))),
    MOLTEN_LEAD(new ModFluid(25, "Molten Lead", -10855846, List.of("metal"))),
    QUICKSILVER(new ModFluid(26, "Quicksilver", -3801088, List.of("metal"))),
    MOLTEN_STAINED_GLASS(new ModFluid(27, "Molten Stained Glass", -1, List.of("glass"))),
    MOLTEN_GLASS(new ModFluid(28, "Molten Glass", -3085591, List.of("glass"))),
    MOLTEN_SILVER(new ModFluid(29, "Molten Silver", -1315851, List.of("metal"))),
    /**
     * ModBlocks' RegistryObject is resolved here while the enum initializes, so this enum must be
     * loaded only after block registration has filled that entry, since Forge's get fails before
     * then.
     */
    SULFURIC_ACID(
            new ModFluid(30, "Sulfuric Acid", -8196914, List.of("corrosive", "volatile")).setLiquidBlock(ModBlocks.SULFURIC_ACID_BLOCK.get()).setEmittedGas(Gas.HYDROGEN_SULFIDE)),
    /**
     * The gas set here is what emitsGas and FluidStoring.isEmitting test for.
     */
    HYDROCHLORIC_ACID(new ModFluid(31, "Hydrochloric Acid", -2031648, List.of("corrosive", "volatile")).setEmittedGas(Gas.HYDROGEN_CHLORIDE)),
    CHLOROSULFURIC_ACID(new ModFluid(32, "Chlorosulfuric Acid", -8824, List.of("corrosive", "volatile")).setEmittedGas(Gas.HYDROGEN_CHLORIDE)),
    AMMONIA(new ModFluid(33, "Ammonia", -128)),
    CAMELLIA_TEA(new ModFluid(34, "Camellia Tea", -2832726, List.of("tea"))),
    SWEET_FLAG_TEA(new ModFluid(35, "Sweet Flag Tea", -4535398, List.of("tea"))),
    POWER_SCIENCE_DRINK(new ModFluid(36, "Power Science Drink", -2581406, List.of("tea"))),
    ACETIC_ACID(new ModFluid(37, "Acetic Acid", -5800366, List.of("corrosive", "volatile"))),
    VINEGAR(new ModFluid(38, "Vinegar", -2370646)),
    CARBONATED_WATER(new ModFluid(39, "Carbonated Water", -8999693)),
    FILTERED_WATER(new ModFluid(40, "Filtered Water", -6299663)),
    APPLE_JUICE(new ModFluid(41, "Apple Juice", -1586820)),
    CIDER(new ModFluid(42, "Cider", -4083126)),
    MEAD(new ModFluid(43, "Mead", -665742)),
    BEER(new ModFluid(44, "Beer", -1589414)),
    ACETIC_ANHYDRIDE(new ModFluid(45, "Acetic Anhydride", -8032, List.of("corrosive", "volatile"))),
    COAL_TAR(new ModFluid(46, "Coal Tar", -14743035)),
    WHISKEY(new ModFluid(47, "Whiskey", -4949173)),
    ETHYL_ACETATE(new ModFluid(48, "Ethyl Acetate", -1184320, List.of("volatile"))),
    AMINE_SOLUTION(new ModFluid(49, "Amine Solution", -4616339)),
    ANILINE(new ModFluid(50, "Aniline", -3874203, List.of("volatile")).setEmittedGas(Gas.TOXIC_AMINE_VAPOR)),
    CALCIUM_ACETATE(new ModFluid(51, "Calcium Acetate", -5188378)),
    ACETANILIDE(new ModFluid(52, "Acetanilide", -2563875)),
    ACETANILIDE_SULFONIC_ACID(new ModFluid(53, "Acetanilide Sulfonic Acid", -2707229, List.of("corrosive"))),
    SULFONYL_CHLORIDE(new ModFluid(54, "Sulfonyl Chloride", -1513833, List.of("volatile", "corrosive"))),
    SULFANILAMIDE(new ModFluid(55, "Sulfanilamide", -986896)),
    SODIUM_BICARBONATE(new ModFluid(56, "Sodium Bicarbonate", -1509919)),
    CORIANDER_TEA(new ModFluid(57, "Coriander Tea", -7816840, List.of("tea"))),
    COLA(new ModFluid(58, "Cola", -12834278)),
    LIME_SODA(new ModFluid(59, "Lime Soda", -6692172)),
    RUM(new ModFluid(60, "Rum", -9748963)),
    SUGAR_MASH(new ModFluid(61, "Sugar Mash", -3038099)),
    HOTSPRING_WATER(new ModFluid(62, "Hotspring Water", -1998916181).setLiquidBlock(ModBlocks.HOTSPRING_WATER_BLOCK.get())),
    /**
     * Ids run from 0 to 62 in order, then 99 here, so getById(63) returns AIR.
     */
    UNSTABLE(new ModFluid(99, "Unstable", -1996532341, List.of("corrosive")))
    ;

    /**
     * get returns this same object every time, so every stack of this fluid shares one ModFluid
     * instance.
     */
    public final ModFluid fluid;

    ModFluids(ModFluid fluid) {
        this.fluid = fluid;
    }

    public ModFluid get() {
        return this.fluid;
    }

    /**
     * getById(2) returns LAVA, and an unknown id such as 500 returns AIR instead of failing.
     */
    public static ModFluids getById(int id) {
        for (ModFluids fluid : values()) {
            if (fluid.get().getId() == id) {
                return fluid;
            }
        }

        return AIR;
    }

    public static ModFluids getByName(String name) {
        for (ModFluids fluid : values()) {
            // Matches the display name ignoring case, so "grape juice" finds GRAPE_JUICE.
            if (fluid.get().getName().equalsIgnoreCase(name)) {
                return fluid;
            }
        }

        return AIR;
    }

    public static ModFluids getByKey(String fluidName) {
        for (ModFluids fluid : values()) {
            // Matches the sanitized form, so "grape_juice" or "GRAPE_JUICE" finds it, while "grape
            // juice" does not.
            if (fluid.get().sanitizeName().equalsIgnoreCase(fluidName)) {
                return fluid;
            }
        }

        return AIR;
    }

    public static ModFluid getByBlock(Block block) {
        for(var fluid : values()) {
            // Blocks.WATER returns the Water fluid; a block that no fluid uses gives null, so
            // callers must check for it.
            if(fluid.fluid.canBePlaced() && fluid.fluid.getLiquidBlock() == block) {
                return fluid.fluid;
            }
        }

        return null;
    }
}
