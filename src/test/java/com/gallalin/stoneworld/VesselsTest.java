/*
 * Exercises the mod's pot, barrel, glass pot and cooking pot on the inherited host level, with
 * each test acting only as a player would: placing vessels, pouring from buckets, moving items in
 * through the vessel's menu, clicking with tools and advancing ticks. The private helpers must run
 * in order: pot() needs air, stone or a campfire below, and pour() and putIn() then act on the
 * block that pot() placed. Assertions read results back from the vessel's block entity through
 * vessel() and tank(). All tests share the inherited level and player, and extra vessels sit two
 * blocks from POS so that dropped(), which searches only around POS, still finds their drops. A
 * full bucket puts 1000 into the tank, as d9 and the evaporation test show, and the expected
 * amounts below are counted from that.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.GlassPot;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.PotBlock;
import com.gallalin.stoneworld.blockentity.ItemAndFluidProcessingBlockEntity;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.CookingPotRecipe;
import com.gallalin.stoneworld.recipe.EvaporatingRecipe;
import com.gallalin.stoneworld.recipe.FluidTransformRecipe;
import com.gallalin.stoneworld.recipe.ItemTransformRecipe;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidInventoryMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Jobs D1-D10: fluid processing in the pot, barrel, glass pot and cooking pot, run by a player on
 * the host.
 */
class VesselsTest extends HostTestBase {
    /**
     * Vessels stand here, and pot() lays stone beneath this spot when it is air.
     */
    private static final BlockPos POS = new BlockPos(1, 1, 0);

    @Test
    void d1StirredWaterAndLeavesBecomeTannin() {
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.WATER.get());
        putIn(POS, new ItemStack(ModItems.LOOSE_LEAVES.get(), 10));
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        // This runs exactly the recipe's duration after the stir, so the transform has to finish
        // on or before that tick.
        runTicks(FluidTransformRecipe.TANNIN.getDurationTicks());
        // All 1000 of water is expected to become 1000 of tannin, with all ten leaves used up.
        assertFluid(POS, ModFluids.TANNIN.get(), 1000);
        assertTrue(vessel(POS).getItem(0).isEmpty());
    }

    @Test
    void d2SodiumHydroxideAndFatGiveSoap() {
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.SODIUM_HYDROXIDE.get());
        putIn(POS, new ItemStack(ModItems.ANIMAL_FAT.get(), 3));
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        runTicks(ItemTransformRecipe.SOAP.getDurationTicks());
        assertStack(vessel(POS).getItem(0), ModItems.SOAP.get(), 3);
        // Three fat become three soap while the lye drops from 1000 to 700, so 300 is used in
        // total.
        assertFluid(POS, ModFluids.SODIUM_HYDROXIDE.get(), 700);
    }

    @Test
    void d3CookingPotMakesMushroomSoup() {
        // The campfire goes at POS.below(), so pot() finds it there instead of air and stands the
        // cooking pot on it.
        litCampfire(POS.below(), 1);
        pot(POS, ModItems.COOKING_POT_ITEM.get());
        pour(POS, ModFluids.FILTERED_WATER.get());
        // Three brown mushrooms and one red go in during a single visit to the menu.
        putIn(POS, new ItemStack(Items.BROWN_MUSHROOM, 3), new ItemStack(Items.RED_MUSHROOM));
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        runTicks(CookingPotRecipe.MUSHROOM_SOUP.getDurationTicks());
        assertFluid(POS, ModFluids.MUSHROOM_SOUP.get(), 1000);
        assertTrue(vessel(POS).getItem(0).isEmpty());
    }

    @Test
    void d4WaterOnALitCampfireLeavesSalt() {
        litCampfire(POS.below(), 1);
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.WATER.get());
        // There is no stir and no item, so the lit campfire below starts evaporation by itself.
        // The test expects 1 salt and 100 of the 1000 water to be taken.
        runTicks(EvaporatingRecipe.SALT_FROM_WATER.getDurationTicks());
        assertStack(vessel(POS).getItem(0), ModItems.SALT.get(), 1);
        assertFluid(POS, ModFluids.WATER.get(), 900);
    }

    @Test
    void d5JumpingOnAPotPressesGrapes() {
        pot(POS, ModItems.POT_ITEM.get());
        putIn(POS, new ItemStack(ModItems.GRAPES.get(), 2));
        // Stands the player on top of the pot, one block above its base, so that the jump lands on
        // it.
        player.moveTo(POS.getX() + 0.5, POS.getY() + 1, POS.getZ() + 0.5);
        player.setOnGround(true);
        player.setJumping(true);
        // One tick with jumping held starts a single jump, and twenty more ticks let the player
        // come back down. That one landing is expected to press exactly one of the two grapes into
        // 100 of juice.
        runTicks(1);
        player.setJumping(false);
        runTicks(20);
        assertTrue(player.onGround());
        assertFluid(POS, ModFluids.GRAPE_JUICE.get(), 100);
        assertStack(vessel(POS).getItem(0), ModItems.GRAPES.get(), 1);
    }

    @Test
    void d5HammerOnABarrelPressesSeedsToOil() {
        pot(POS, ModItems.CUSTOM_BARREL_ITEM.get());
        putIn(POS, new ItemStack(Items.PUMPKIN_SEEDS, 2));
        ItemStack hammer = new ItemStack(ModItems.STONE_HAMMER.get());
        // A single hammer use, with no ticks run, is expected to press 25 of plant oil and cost
        // the hammer one point of durability.
        useOn(POS, hammer);
        assertFluid(POS, ModFluids.PLANT_OIL.get(), 25);
        assertEquals(1, hammer.getDamageValue());
    }

    @Test
    void d6AnOpenPotCollectsRain() {
        pot(POS, ModItems.POT_ITEM.get());
        // Sets clear time 0, rain time 6000, raining on and no thunder. 200 ticks of rain are
        // expected to leave 20 water, on average 1 for every 10 ticks.
        level.setWeatherParameters(0, 6000, true, false);
        runTicks(200);
        assertFluid(POS, ModFluids.WATER.get(), 20);
    }

    @Test
    void d7StirringSpeedsUpAFluidTransform() {
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.WATER.get());
        putIn(POS, new ItemStack(ModItems.LOOSE_LEAVES.get(), 10));
        ItemStack rod = new ItemStack(ModItems.STIRRING_ROD.get());
        // One rod is reused so that its damage counts all six stirs.
        for (int i = 0; i < 6; i++) useOn(POS, rod);
        // After six stirs processTicks is already 101, while stirringDoesNotHastenAnItemTransform
        // expects 1 after two stirs, so here the extra stirs move the process forward.
        assertEquals(101, vessel(POS).getProcessTicks());
        // Because of that head start, 100 ticks fewer than the duration are enough to finish.
        runTicks(FluidTransformRecipe.TANNIN.getDurationTicks() - 100);
        assertFluid(POS, ModFluids.TANNIN.get(), 1000);
        assertEquals(6, rod.getDamageValue());
    }

    @Test
    void d8SaltCorkFlushAndCarryAPot() {
        pot(POS, ModItems.POT_ITEM.get());
        putIn(POS, new ItemStack(Items.BEEF));
        pour(POS, ModFluids.WATER.get());
        ItemStack salt = new ItemStack(ModItems.SALT.get(), 2);
        // Salt used on the pot marks the beef inside as salted and uses up one of the two salt.
        useOn(POS, salt);
        assertTrue(ItemPropertyHelper.has(vessel(POS).getItem(0), "salted"));
        assertEquals(1, salt.getCount());

        ItemStack cork = new ItemStack(ModItems.CORK_ITEM.get());
        useOn(POS, cork);
        assertTrue(level.getBlockState(POS).getValue(PotBlock.SEALED));
        assertTrue(cork.isEmpty());

        // While sneaking, each empty-handed use does one step: the first pours out the tank, the
        // second pulls the cork and the third lifts the pot off, leaving air.
        player.setShiftKeyDown(true);
        useOn(POS, ItemStack.EMPTY);
        assertTrue(tank(POS).isEmpty());
        useOn(POS, ItemStack.EMPTY);
        assertFalse(level.getBlockState(POS).getValue(PotBlock.SEALED));
        useOn(POS, ItemStack.EMPTY);
        assertTrue(level.getBlockState(POS).isAir());
        // Two blocks east keeps the barrel inside the 2-block search box of dropped().
        BlockPos barrel = POS.relative(Direction.EAST, 2);
        pot(barrel, ModItems.CUSTOM_BARREL_ITEM.get());
        useOn(barrel, new ItemStack(ModItems.ROPE.get()));
        assertTrue(level.getBlockState(barrel).isAir());
        // Fails the test with NoSuchElementException if no barrel item entity lies near POS.
        dropped(ModItems.CUSTOM_BARREL_ITEM.get());
        player.setShiftKeyDown(false);

        // The stone under POS is still there, so using the dropped pot item on it puts the pot
        // back. The salted beef inside shows that the contents went along with the item.
        useOn(POS.below(), dropped(ModItems.POT_ITEM.get()));
        assertTrue(ItemPropertyHelper.has(vessel(POS).getItem(0), "salted"));
    }

    @Test
    void d9ACancelledProcessReturnsItsInputs() {
        // The campfire stands beside the pot to the east, with no fat, while the pot gets its own
        // stone floor from pot().
        BlockPos fire = POS.relative(Direction.EAST);
        litCampfire(fire, 0);
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.MORTAR.get());
        putIn(POS, new ItemStack(Items.COBBLESTONE, 2));
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        // The stir moves the cobblestone out of the slot and into the running process.
        assertTrue(vessel(POS).getItem(0).isEmpty());
        runTicks(10);
        // Breaking the campfire ten ticks in is expected to cancel the process within the next 20
        // ticks. Both cobblestone should come back and the 1000 mortar should stay untouched.
        player.gameMode.destroyBlock(fire);
        runTicks(20);
        assertNull(vessel(POS).getActiveRecipe());
        assertStack(vessel(POS).getItem(0), Items.COBBLESTONE, 2);
        assertFluid(POS, ModFluids.MORTAR.get(), 1000);
    }

    @Test
    void d10TheGlassPotProcessesAndKeepsItsContents() {
        pot(POS, ModItems.GLASS_POT_ITEM.get());
        pour(POS, ModFluids.WATER.get());
        // FILLED is expected to turn true as soon as fluid is poured in.
        assertTrue(level.getBlockState(POS).getValue(GlassPot.FILLED));
        putIn(POS, new ItemStack(ModItems.LOOSE_LEAVES.get(), 10));
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        runTicks(FluidTransformRecipe.TANNIN.getDurationTicks());
        assertFluid(POS, ModFluids.TANNIN.get(), 1000);

        // The hand is emptied before breaking. Compare breakingAPotWithAToolSpillsItsItems, where
        // breaking with a hammer drops the items but no pot.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.destroyBlock(POS);
        // Placing the dropped glass pot item back at POS is expected to restore the full 1000 of
        // tannin.
        useOn(POS.below(), dropped(ModItems.GLASS_POT_ITEM.get()));
        assertFluid(POS, ModFluids.TANNIN.get(), 1000);
    }

    // ---- rules these jobs rest on ----

    @Test
    void aFluidTransformFillsTheTankWithItsOwnCopy() {
        // Runs all of d1 first, so the pot at POS holds 1000 tannin.
        d1StirredWaterAndLeavesBecomeTannin();
        player.setShiftKeyDown(true);
        useOn(POS, ItemStack.EMPTY);
        assertTrue(tank(POS).isEmpty());
        // The tank has just been poured out, yet the recipe's own output still reads tannin and
        // 1000. So the tank must have received a copy rather than that fluid stack itself.
        assertEquals(ModFluids.TANNIN.get(), FluidTransformRecipe.TANNIN.getOutputFluid().getFluidType());
        assertEquals(1000, FluidTransformRecipe.TANNIN.getOutputFluid().getAmount());
    }

    @Test
    void itemPointsDecideWhenTanninStarts() {
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.WATER.get());
        pour(POS, ModFluids.WATER.get());
        putIn(POS, new ItemStack(ModItems.TREE_BARK.get(), 5));
        // Five bark are not enough, so the stir starts no recipe.
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        assertNull(vessel(POS).getActiveRecipe());
        putIn(POS, new ItemStack(ModItems.TREE_BARK.get(), 3));
        // With eight bark the stir starts tannin and one bark stays in the slot, so seven were
        // taken.
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        assertEquals(FluidTransformRecipe.TANNIN, vessel(POS).getActiveRecipe());
        assertStack(vessel(POS).getItem(0), ModItems.TREE_BARK.get(), 1);
    }

    @Test
    void stirringDoesNotHastenAnItemTransform() {
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.SODIUM_HYDROXIDE.get());
        putIn(POS, new ItemStack(ModItems.ANIMAL_FAT.get()));
        ItemStack rod = new ItemStack(ModItems.STIRRING_ROD.get());
        useOn(POS, rod);
        // The second stir adds nothing: processTicks stays at 1 and the rod takes only one point
        // of damage.
        useOn(POS, rod);
        assertEquals(1, vessel(POS).getProcessTicks());
        assertEquals(1, rod.getDamageValue());
    }

    @Test
    void theCookingPotNeedsAFireAndMakesStrangeSoupOtherwise() {
        pot(POS, ModItems.COOKING_POT_ITEM.get());
        pour(POS, ModFluids.FILTERED_WATER.get());
        putIn(POS, new ItemStack(Items.BROWN_MUSHROOM));
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        // With no fire below, the stir starts nothing.
        assertNull(vessel(POS).getActiveRecipe());

        BlockPos onFire = POS.relative(Direction.SOUTH, 2);
        litCampfire(onFire.below(), 1);
        pot(onFire, ModItems.COOKING_POT_ITEM.get());
        pour(onFire, ModFluids.FILTERED_WATER.get());
        putIn(onFire, new ItemStack(Items.BROWN_MUSHROOM));
        useOn(onFire, new ItemStack(ModItems.STIRRING_ROD.get()));
        // A single brown mushroom over a fire is expected to run STRANGE_SOUP and give 1000 of the
        // generic SOUP fluid.
        runTicks(CookingPotRecipe.STRANGE_SOUP.getDurationTicks());
        assertFluid(onFire, ModFluids.SOUP.get(), 1000);
    }

    @Test
    void eachCookingPotKeepsItsOwnIngredientData() {
        BlockPos second = POS.relative(Direction.SOUTH, 2);
        for (BlockPos pos : new BlockPos[] {POS, second}) {
            litCampfire(pos.below(), 1);
            pot(pos, ModItems.COOKING_POT_ITEM.get());
            pour(pos, ModFluids.FILTERED_WATER.get());
        }
        ItemStack salted = new ItemStack(Items.BROWN_MUSHROOM);
        // Only this mushroom is salted; the one for the second pot is not.
        ItemPropertyHelper.add(salted, "salted");
        putIn(POS, salted);
        useOn(POS, new ItemStack(ModItems.STIRRING_ROD.get()));
        putIn(second, new ItemStack(Items.BROWN_MUSHROOM));
        useOn(second, new ItemStack(ModItems.STIRRING_ROD.get()));
        runTicks(CookingPotRecipe.STRANGE_SOUP.getDurationTicks());
        // The salted property is expected in the soup data of this pot only, while the second
        // pot's soup has empty data. So each pot keeps its own ingredient data.
        assertEquals("[salted]", tank(POS).getFluidStack().getData().toString());
        assertTrue(tank(second).getFluidStack().getData().isEmpty());
    }

    @Test
    void evaporationNeedsALitFireAndOnlyItsOutputsInThePot() {
        BlockPos cold = POS.relative(Direction.SOUTH, 2);
        litCampfire(POS.below(), 1);
        pot(POS, ModItems.POT_ITEM.get());
        pour(POS, ModFluids.WATER.get());
        // Beef is not an output of evaporation, so its presence stops this lit pot from
        // evaporating.
        putIn(POS, new ItemStack(Items.BEEF));
        pot(cold, ModItems.POT_ITEM.get());
        pour(cold, ModFluids.WATER.get());
        runTicks(EvaporatingRecipe.SALT_FROM_WATER.getDurationTicks());
        assertNull(vessel(POS).getActiveRecipe());
        assertNull(vessel(cold).getActiveRecipe());
        // The lit pot's water is still the full bucket, untouched by its fire.
        assertFluid(POS, ModFluids.WATER.get(), 1000);
    }

    @Test
    void onlyAnOpenPotUnderTheSkyCollectsRain() {
        BlockPos sealed = POS.relative(Direction.SOUTH, 2), covered = POS.relative(Direction.NORTH, 2);
        // Sets up three vessels: an open barrel at POS, a corked pot to the south, and a pot to
        // the north with stone three blocks above it.
        pot(POS, ModItems.CUSTOM_BARREL_ITEM.get());
        pot(sealed, ModItems.POT_ITEM.get());
        useOn(sealed, new ItemStack(ModItems.CORK_ITEM.get()));
        pot(covered, ModItems.POT_ITEM.get());
        place(covered.above(3), Blocks.STONE.defaultBlockState());
        level.setWeatherParameters(0, 6000, true, false);
        runTicks(200);
        assertTrue(tank(POS).isEmpty());
        assertTrue(tank(sealed).isEmpty());
        assertTrue(tank(covered).isEmpty());
    }

    @Test
    void aCorkStopsTheGasOfAGlassPot() {
        pot(POS, ModItems.GLASS_POT_ITEM.get());
        ItemStack jar = new ItemStack(ModItems.GLASS_JAR.get());
        ((FluidStorageItem) jar.getItem()).fillCompleteWith(jar, ModFluids.HYDROCHLORIC_ACID.get());
        useOn(POS, jar);
        assertTrue(potBlock(POS).isEmitting(level, POS, Gas.HYDROGEN_CHLORIDE));
        useOn(POS, new ItemStack(ModItems.CORK_ITEM.get()));
        // The same pot stops emitting the gas once the cork is in.
        assertFalse(potBlock(POS).isEmitting(level, POS, Gas.HYDROGEN_CHLORIDE));
    }

    @Test
    void breakingAPotWithAToolSpillsItsItems() {
        pot(POS, ModItems.POT_ITEM.get());
        putIn(POS, new ItemStack(Items.BEEF));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.STONE_HAMMER.get()));
        // Breaks the pot with the stone hammer in hand. The beef should drop as an item entity,
        // but no pot item should.
        player.gameMode.destroyBlock(POS);
        dropped(Items.BEEF);
        assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(2)).stream()
                .noneMatch(item -> item.getItem().is(ModItems.POT_ITEM.get())));
    }

    // ---- helpers ----

    /** Stands the vessel item's block at pos, clicked onto the stone floor (or campfire) below. */
    private void pot(BlockPos pos, Item item) {
        // Adds stone only where the spot below is air, so a campfire placed there earlier is kept
        // and the vessel goes on top of it.
        if (level.getBlockState(pos.below()).isAir()) place(pos.below(), Blocks.STONE.defaultBlockState());
        useOn(pos.below(), new ItemStack(item));
    }

    /** Pours a full fired clay bucket of the fluid into the vessel. */
    private void pour(BlockPos pos, ModFluid fluid) {
        // Makes a fresh bucket on each call and fills it completely, so each pour adds one full
        // bucket.
        ItemStack bucket = new ItemStack(ModItems.FIRED_CLAY_BUCKET.get());
        ((FluidStorageItem) bucket.getItem()).fillCompleteWith(bucket, fluid);
        useOn(pos, bucket);
    }

    /** Opens the vessel's menu and shift-clicks each stack in from the player's inventory. */
    private void putIn(BlockPos pos, ItemStack... stacks) {
        // An empty-handed use opens the vessel's menu, and the next assertion stops the test if a
        // different menu opened.
        useOn(pos, ItemStack.EMPTY);
        assertInstanceOf(ProcessingFluidInventoryMenu.class, player.containerMenu);
        for (ItemStack stack : stacks) {
            // Each stack is put into inventory slot 9 and shift-clicked from menu slot 9. This
            // relies on menu slot 9 being the slot backed by that inventory slot, and the stacks
            // go in one after another through it.
            player.getInventory().setItem(9, stack);
            player.containerMenu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        }
        player.closeContainer();
    }

    /** A campfire on stone at pos with extra animal fat, lit with flint and steel. */
    private void litCampfire(BlockPos pos, int fat) {
        // Replaces whatever is below pos with stone, then uses the campfire item on it.
        place(pos.below(), Blocks.STONE.defaultBlockState());
        useOn(pos.below(), new ItemStack(ModItems.CUSTOM_CAMPFIRE.get()));
        // Each piece of fat is used on the campfire's north face before the campfire is lit.
        for (int i = 0; i < fat; i++) useOn(pos, Direction.NORTH, new ItemStack(ModItems.ANIMAL_FAT.get()));
        useOn(pos, Direction.NORTH, new ItemStack(Items.FLINT_AND_STEEL));
    }

    private ItemStack dropped(Item item) {
        // Searches a box reaching 2 blocks around POS, whatever vessel was used, and returns the
        // first matching entity's own stack. orElseThrow fails the test when nothing matches.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(2)).stream()
                .map(ItemEntity::getItem).filter(stack -> stack.is(item)).findFirst().orElseThrow();
    }

    private ItemAndFluidProcessingBlockEntity vessel(BlockPos pos) {
        // A different kind of block entity throws ClassCastException here. No block entity gives
        // null, and callers then fail when they use it.
        return (ItemAndFluidProcessingBlockEntity) level.getBlockEntity(pos);
    }

    private PotBlock potBlock(BlockPos pos) {
        return (PotBlock) level.getBlockState(pos).getBlock();
    }

    private FluidStorage tank(BlockPos pos) {
        return vessel(pos).getFluidStorage(null);
    }

    private void assertFluid(BlockPos pos, ModFluid fluid, int amount) {
        // Checks the type before the amount, so a wrong fluid is reported first.
        assertEquals(fluid, tank(pos).getFluidType());
        assertEquals(amount, tank(pos).getAmount());
    }

    private void assertStack(ItemStack stack, Item item, int count) {
        assertEquals(item, stack.getItem());
        assertEquals(count, stack.getCount());
    }
}
