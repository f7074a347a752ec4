/*
 * Exercises the chemistry machines in a world hosted by HostTestBase: distillation over a
 * campfire, crank-powered electrolysis, fluid mixing, water carbonation, hopper filtering and
 * guano drips. Each test builds its setup mostly from simulated player clicks. standOn lays a
 * stone floor and clicks a block item onto it, pour empties a filled vessel into a block, and
 * putIn shift-clicks a stack into the open menu. The test then runs the ticks of one recipe and
 * reads the tanks. Tanks are read through getFluidStorage(null) and compared by toString, so fluid
 * type and amount are checked in one assertion.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.CondenserBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.CustomHopperBlockEntity;
import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.blockentity.WaterCarbonatorEntity;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.DistillationRecipe;
import com.gallalin.stoneworld.recipe.FluidMixingRecipe;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * Jobs E1-E6: distillation, electrolysis, fluid mixing, carbonation, the hopper filter and guano.
 */
class ChemistryTest extends HostTestBase {
    /**
     * Puts the campfire at (3,1,3) so there is free space on all four sides for condensers and
     * pots; litCampfire puts its stone at y=0.
     */
    private static final BlockPos FIRE = new BlockPos(3, 1, 3);
    /**
     * The disk generator stands here, and the electrolysis setups reach east from it along x.
     */
    private static final BlockPos BASE = new BlockPos(0, 1, 0);

    @Test
    void e1BoilerOnACampfireDistilsIntoTheCondenser() {
        litCampfire(FIRE);
        // The player looks south: the condenser faces north, the campfire on its right (east).
        standOn(FIRE.relative(Direction.WEST), ModItems.CONDENSER_ITEM.get());
        // Clicking the lit campfire with the boiler item makes the boiler whose tank is at
        // FIRE.above(), which is where pour and the asserts aim.
        useOn(FIRE, new ItemStack(ModItems.BOILER_ITEM.get()));
        pour(FIRE.above(), ModFluids.WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        // The boiler and condenser are already linked before any tick runs, so CONNECTED is
        // checked straight after building.
        assertTrue(level.getBlockState(FIRE.relative(Direction.WEST)).getValue(CondenserBlock.CONNECTED));

        // A single recipe duration gives exactly one batch, which makes the amounts below exact.
        runTicks(DistillationRecipe.DISTILLED_WATER.getDurationTicks());
        // The bucket's 1000 water drops to 500 and 400 distilled water arrives, so one batch takes
        // 500 and gives 400.
        assertFluid(FIRE.relative(Direction.WEST), ModFluids.DISTILLED_WATER.get(), 400);
        assertFluid(FIRE.above(), ModFluids.WATER.get(), 500);
    }

    @Test
    void e1EarthenwareDistilsIntoTheOpenTankOnItsRight() {
        litCampfire(FIRE);
        useOn(FIRE, new ItemStack(ModItems.DISTILLATION_EARTHENWARE_ITEM.get()));
        standOn(FIRE.relative(Direction.EAST), ModItems.POT_ITEM.get());
        pour(FIRE.above(), ModFluids.WINE.get(), ModItems.FIRED_CLAY_BUCKET.get());

        runTicks(DistillationRecipe.ETHANOL_FROM_WINE.getDurationTicks());
        // Of the 1000 wine, 250 is used and yields 100 ethanol, leaving 750 in the earthenware.
        assertFluid(FIRE.relative(Direction.EAST), ModFluids.ETHANOL.get(), 100);
        assertFluid(FIRE.above(), ModFluids.WINE.get(), 750);
    }

    @Test
    void e2CrankedPowerElectrolysesWaterInTheCondenser() {
        placeGenerator();
        // Lays copper wire on top of stone at x=1 and x=2 (y=0), so the wire runs at y=1 from the
        // generator at x=0 to the condenser at x=3.
        for (int x = 1; x <= 2; x++) {
            place(new BlockPos(x, 0, 0), Blocks.STONE.defaultBlockState());
            useOn(new BlockPos(x, 0, 0), Direction.UP, new ItemStack(ModItems.COPPER_WIRE.get()));
        }
        BlockPos condenser = new BlockPos(3, 1, 0);
        standOn(condenser, ModItems.CONDENSER_ITEM.get());
        pour(condenser, ModFluids.WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());

        // Each delivery of power is one tick of the 5 s recipe; a crank turns for a second.
        for (int i = 0; i < 5; i++) {
            // Each crank is followed by a full second of ticks, so the five cranks give five
            // separate deliveries rather than overlapping ones.
            crankGenerator();
            runTicks(Stoneworld.SEC);
        }
        // The condenser's own tick finishes the process.
        runTicks(1);
        // The whole stack is now 800 sodium hydroxide, so none of the water is left over.
        assertFluid(condenser, ModFluids.SODIUM_HYDROXIDE.get(), 800);
    }

    @Test
    void e3MixButtonMixesTheTwoVesselsInTheMixer() {
        // The mixer is opened on the client screen as well, which pressMix relies on.
        FluidMixerBlockEntity mixer = openMixer(ModBlocks.FLUID_MIXER_BLOCK.get());
        putIn(filled(ModItems.GLASS_VIAL.get(), ModFluids.DISTILLED_WATER.get()));
        putIn(filled(ModItems.GLASS_TEST_TUBE.get(), ModFluids.ACETIC_ACID.get()));
        pressMix();
        assertEquals(FluidMixingRecipe.VINEGAR, mixer.getActiveRecipe());
        // A save and load in the middle of the mix keeps it going.
        runTicks(2);
        CompoundTag saved = mixer.saveWithoutMetadata(level.registryAccess());
        mixer.reset();
        mixer.loadWithComponents(saved, level.registryAccess());
        assertEquals(FluidMixingRecipe.VINEGAR, mixer.getActiveRecipe());
        runTicks(FluidMixingRecipe.VINEGAR.getDurationTicks() - 2);
        // The result, 500 vinegar, goes to the mixer's main storage, and both vessel slots are
        // emptied.
        assertEquals(ModFluids.VINEGAR.get(), mixer.getFluidStorage(null).getFluidType());
        assertEquals(500, mixer.getFluidStorage(null).getAmount());
        assertTrue(mixer.getFirstFluid() == null && mixer.getSecondFluid() == null);
    }

    @Test
    void e4FallingWaterAndCo2FromAFermentingPotCarbonateDistilledWater() {
        BlockPos base = new BlockPos(2, 1, 4);
        BlockPos pot = base.relative(Direction.EAST);
        // The carbonator's tank is in the block above the base, which is why top is used for pour
        // and the assert.
        standOn(base, ModItems.WATER_CARBONATOR_ITEM.get());
        BlockPos top = base.above();
        pour(top, ModFluids.DISTILLED_WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        // Grape juice stirred in an open pot ferments to wine, giving off CO2.
        standOn(pot, ModItems.POT_ITEM.get());
        pour(pot, ModFluids.GRAPE_JUICE.get(), ModItems.FIRED_CLAY_BUCKET.get());
        useOn(pot, new ItemStack(ModItems.STIRRING_ROD.get()));
        // Sneaking, looking west, the hose goes on the pot pointing at the carbonator.
        player.setShiftKeyDown(true);
        // With yRot 90 the player faces west, so the sneaking hose click on the pot aims it back
        // at the carbonator, which is west of the pot.
        player.setYRot(90);
        useOn(pot, new ItemStack(ModItems.HOSE_ITEM.get()));
        player.setShiftKeyDown(false);
        // LEVEL 8 is vanilla's falling-water state. Placing it beside the tank on one side is what
        // turns the carbonator.
        place(top.relative(Direction.NORTH), Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 8));

        // One minute covers both the grape juice fermenting and the carbonation; the full 1000
        // distilled water ends up carbonated.
        runTicks(Stoneworld.MIN);
        assertFluid(top, ModFluids.CARBONATED_WATER.get(), 1000);
    }

    @Test
    void e5HopperFiltersWaterThroughSandGravelAndAshIntoTheTankBelow() {
        BlockPos hopper = hopperOverToilet();
        pour(hopper, ModFluids.WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        // An empty-hand click opens the hopper's menu, so putIn can shift-click the filters in.
        useOn(hopper, ItemStack.EMPTY);
        for (Item filter : new Item[] {Items.SAND, Items.GRAVEL, ModItems.ASH.get()}) putIn(new ItemStack(filter));
        // Closes the menu before ticking, so the filters stay in the hopper rather than in an open
        // container.
        player.closeContainer();

        runTicks(Stoneworld.SEC);
        // In one second 10 of the 1000 water passes the filters, leaving 990; filtering is far
        // slower than the unfiltered pour tested below.
        assertFluid(hopper.below(), ModFluids.FILTERED_WATER.get(), 10);
        assertFluid(hopper, ModFluids.WATER.get(), 990);
    }

    @Test
    void e6GuanoDripstoneDripsNitricAcidIntoATankTwoBelow() {
        BlockPos guano = new BlockPos(2, 3, 2);
        place(guano, ModBlocks.GUANO_DRIPSTONE.get().defaultBlockState());
        standOn(guano.below(2), ModItems.POT_ITEM.get());
        // A random tick (3 in 4096 a tick) is one drip.
        for (int i = 0; i < 30000 && tank(guano.below(2)).isEmpty(); i++) runTicks(1);
        // A single drip puts exactly 10 nitric acid in the pot.
        assertFluid(guano.below(2), ModFluids.NITRIC_ACID.get(), 10);
    }

    // --- rules

    @Test
    void theBoilerDistilsOnlyIntoACondenserWithTheCampfireOnItsRight() {
        litCampfire(FIRE);
        useOn(FIRE, new ItemStack(ModItems.BOILER_ITEM.get()));
        pour(FIRE.above(), ModFluids.WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        // Looking north, the condenser faces south: the campfire is on its left.
        player.setYRot(180);
        // This condenser west of the fire faces south, so it is not fed; the boiler keeps its
        // water and reports a blocked output.
        standOn(FIRE.relative(Direction.WEST), ModItems.CONDENSER_ITEM.get());
        runTicks(DistillationRecipe.DISTILLED_WATER.getDurationTicks());
        assertTrue(tank(FIRE.relative(Direction.WEST)).isEmpty());
        // The status is a plain string key that the boiler returns when it has nowhere to put its
        // output.
        assertEquals("blockedoutput", processor(FIRE.above()).getStatus(level));

        // Looking west, a condenser north of the fire faces east: the campfire is on its right.
        player.setYRot(90);
        // The second condenser is placed while the first is still there, and the boiler, still
        // holding its full 1000, now distils into the one whose right side has the fire.
        standOn(FIRE.relative(Direction.NORTH), ModItems.CONDENSER_ITEM.get());
        runTicks(DistillationRecipe.DISTILLED_WATER.getDurationTicks());
        assertFluid(FIRE.relative(Direction.NORTH), ModFluids.DISTILLED_WATER.get(), 400);
    }

    @Test
    void distillationWaitsForTheRecipesWholeInputAmount() {
        litCampfire(FIRE);
        useOn(FIRE, new ItemStack(ModItems.DISTILLATION_EARTHENWARE_ITEM.get()));
        standOn(FIRE.relative(Direction.EAST), ModItems.POT_ITEM.get());
        // Fills 100 wine straight into the tank, less than the 250 a batch uses (see e1), so no
        // batch may start.
        tank(FIRE.above()).fill(new ModFluidStack(ModFluids.WINE.get(), 100));
        runTicks(DistillationRecipe.ETHANOL_FROM_WINE.getDurationTicks());
        assertTrue(tank(FIRE.relative(Direction.EAST)).isEmpty());
        assertFluid(FIRE.above(), ModFluids.WINE.get(), 100);
    }

    @Test
    void electrolysisWaitsForPowerAndStopsWithoutIt() {
        placeGenerator();
        BlockPos condenser = BASE.relative(Direction.EAST);
        standOn(condenser, ModItems.CONDENSER_ITEM.get());
        pour(condenser, ModFluids.WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        // Ten seconds with no power start no recipe at all.
        runTicks(Stoneworld.SEC * 10);
        assertNull(processor(condenser).getActiveRecipe());

        crankGenerator();
        // One crank gives one second of process ticks. The 5 s recipe then stalls there, and all
        // 1000 water is still in the tank after ten seconds.
        runTicks(Stoneworld.SEC * 10);
        assertEquals(Stoneworld.SEC, processor(condenser).getProcessTicks());
        assertFluid(condenser, ModFluids.WATER.get(), 1000);
    }

    @Test
    void oneVesselMixesNothingAndANearMatchMixesUnstableFluid() {
        FluidMixerBlockEntity mixer = openMixer(ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get());
        putIn(filled(ModItems.GLASS_TEST_TUBE.get(), ModFluids.NITRIC_ACID.get()));
        pressMix();
        // A single vessel is not enough to pick a recipe.
        assertNull(mixer.getActiveRecipe());

        putIn(filled(ModItems.GLASS_TEST_TUBE.get(), ModFluids.ETHANOL.get()));
        pressMix();
        // Revival fluid wants 300 nitric acid to 100 ethanol; 100 to 100 is near.
        assertEquals(FluidMixingRecipe.UNSTABLE, mixer.getActiveRecipe());
        runTicks(FluidMixingRecipe.UNSTABLE.getDurationTicks());
        assertEquals(ModFluids.UNSTABLE.get(), mixer.getFluidStorage(null).getFluidType());
        // The unstable result holds both vessels' 100 each, 200 in all.
        assertEquals(200, mixer.getFluidStorage(null).getAmount());
    }

    @Test
    void carbonatorTurnsOnlyWithWaterFallingOnOneSideAndThenWantsGas() {
        BlockPos base = new BlockPos(2, 1, 4);
        standOn(base, ModItems.WATER_CARBONATOR_ITEM.get());
        BlockPos top = base.above();
        pour(top, ModFluids.DISTILLED_WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        // The block entity is at top, the block holding the tank, not at the base.
        WaterCarbonatorEntity carbonator = (WaterCarbonatorEntity) level.getBlockEntity(top);
        runTicks(1);
        assertEquals("idle", carbonator.getStatus(level));
        // Falling water on the north side gives "nogas": the machine would run but no CO2 is
        // coming in.
        place(top.relative(Direction.NORTH), Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 8));
        runTicks(1);
        assertEquals("nogas", carbonator.getStatus(level));
        // With falling water on both sides it goes back to idle, so only water on a single side
        // turns it.
        place(top.relative(Direction.SOUTH), Blocks.WATER.defaultBlockState().setValue(LiquidBlock.LEVEL, 8));
        runTicks(1);
        assertEquals("idle", carbonator.getStatus(level));
        // The base, which shows the model, opens the machine too.
        useOn(base, ItemStack.EMPTY);
        assertInstanceOf(ProcessingFluidMenu.class, player.containerMenu);
    }

    @Test
    void unfilteredHopperPoursItsWholeTankIntoTheTankBelow() {
        BlockPos hopper = hopperOverToilet();
        pour(hopper, ModFluids.WATER.get(), ModItems.FIRED_CLAY_BUCKET.get());
        runTicks(Stoneworld.SEC);
        // Without filters, the full 1000 water passes in under a second, leaving the hopper empty.
        assertFluid(hopper.below(), ModFluids.WATER.get(), 1000);
        assertTrue(tank(hopper).isEmpty());
    }

    @Test
    void aHopperRebuiltFromItsTypeIsTheWoodenHopper() {
        BlockPos hopper = new BlockPos(2, 1, 2);
        place(hopper, ModBlocks.WOODEN_HOPPER.get().defaultBlockState());
        // Creates a fresh block entity from the placed one's type, checking that the type builds
        // the wooden hopper's class.
        assertInstanceOf(CustomHopperBlockEntity.class,
                level.getBlockEntity(hopper).getType().create(hopper, level.getBlockState(hopper)));
    }

    // --- helpers

    /** A custom campfire on stone at pos, fed two animal fats and lit with flint and steel. */
    private void litCampfire(BlockPos pos) {
        // The campfire item is clicked onto the stone below, so the campfire ends up at pos
        // itself.
        place(pos.below(), Blocks.STONE.defaultBlockState());
        useOn(pos.below(), new ItemStack(ModItems.CUSTOM_CAMPFIRE.get()));
        // Both fats and the flint and steel are clicked on the north face of the campfire.
        for (int i = 0; i < 2; i++) useOn(pos, Direction.NORTH, new ItemStack(ModItems.ANIMAL_FAT.get()));
        useOn(pos, Direction.NORTH, new ItemStack(Items.FLINT_AND_STEEL));
    }

    /** Places the block item at pos, clicked onto a stone floor below. */
    private void standOn(BlockPos pos, Item item) {
        // Stone is added only where the floor is air, so an existing block below, such as another
        // machine, is kept.
        if (level.getBlockState(pos.below()).isAir()) place(pos.below(), Blocks.STONE.defaultBlockState());
        useOn(pos.below(), new ItemStack(item));
    }

    private void pour(BlockPos pos, ModFluid fluid, Item vessel) {
        useOn(pos, filled(vessel, fluid));
    }

    private static ItemStack filled(Item vessel, ModFluid fluid) {
        ItemStack stack = new ItemStack(vessel);
        ((FluidStorageItem) vessel).fillCompleteWith(stack, fluid);
        return stack;
    }

    /** Stands a mixer at (2,1,2) and opens its menu. */
    private FluidMixerBlockEntity openMixer(Block block) {
        BlockPos pos = new BlockPos(2, 1, 2);
        standOn(pos, block.asItem());
        // Opens the menu with an empty hand, leaving it as player.containerMenu for putIn and the
        // screen for pressMix.
        useOn(pos, ItemStack.EMPTY);
        return (FluidMixerBlockEntity) level.getBlockEntity(pos);
    }

    /** Shift-clicks the stack from the inventory into the open menu. */
    private void putIn(ItemStack stack) {
        // Slot 9 is the first main-inventory slot in vanilla's layout, after hotbar slots 0 to 8.
        player.getInventory().setItem(9, stack);
        // slots.size() - 36 is taken to be the menu index of inventory slot 9. That holds when the
        // menu ends with the 27 main slots followed by the 9 hotbar slots.
        player.containerMenu.clicked(player.containerMenu.slots.size() - 36, 0, ClickType.QUICK_MOVE, player);
    }

    /** Presses the Mix button of the open mixer screen. */
    private static void pressMix() {
        ((Button) Minecraft.getInstance().screen.children().getFirst()).onPress();
    }

    private BlockPos hopperOverToilet() {
        BlockPos hopper = new BlockPos(2, 2, 2);
        // The toilet goes on a stone floor at y=0, and the hopper is set directly on top of it, so
        // its output tank is hopper.below().
        standOn(hopper.below(), ModItems.TOILET_ITEM.get());
        place(hopper, ModBlocks.WOODEN_HOPPER.get().defaultBlockState());
        return hopper;
    }

    /** A disk generator at BASE with a copper disk and a hand crank in it. */
    private void placeGenerator() {
        place(BASE, ModBlocks.DISK_GENERATOR.get().defaultBlockState());
        useOn(BASE, new ItemStack(ModItems.COPPER_DISK.get()));
        // The crank goes on the block above the generator, which is where crankGenerator clicks.
        useOn(BASE.above(), new ItemStack(ModItems.HAND_CRANK.get()));
    }

    /** A click on the generator's crank, at the corner above its base, looking west. */
    private void crankGenerator() {
        player.setYRot(90);
        // An empty main hand makes the click turn the crank instead of using an item on it.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Hits a set point on the crank block above BASE, on its bottom edge, at 0.625 across x
        // and 0.1 across z, on the east face.
        Vec3 at = new Vec3(BASE.getX() + 0.625, BASE.getY() + 1.0, BASE.getZ() + 0.1);
        player.gameMode.useItemOn(player, level, ItemStack.EMPTY, InteractionHand.MAIN_HAND, new BlockHitResult(at, Direction.EAST, BASE.above(), false));
        player.setYRot(0);
    }

    private ItemAndFluidProcessingBlockEntity processor(BlockPos pos) {
        return (ItemAndFluidProcessingBlockEntity) level.getBlockEntity(pos);
    }

    private FluidStorage tank(BlockPos pos) {
        // The null direction asks for the block's main tank. The cast fails if the block entity is
        // not a FluidStoring.
        return ((FluidStoring) level.getBlockEntity(pos)).getFluidStorage(null);
    }

    private void assertFluid(BlockPos pos, ModFluid fluid, int amount) {
        // Comparing the toString forms checks fluid type and amount together without needing
        // equals on ModFluidStack.
        assertEquals(new ModFluidStack(fluid, amount).toString(), tank(pos).getFluidStack().toString());
    }
}
