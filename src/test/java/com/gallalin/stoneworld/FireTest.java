/*
 * Drives fire, heat and light through the same item uses a player makes, on a 9-by-9 stone floor
 * at y = -1 that floor() lays before every test. Most blocks are placed by using their item on the
 * block below a position, so the new block ends up at that position. Time then moves forward with
 * runTicks, and the tests check block state properties, block entity slots, furnace menu status
 * strings, item damage and item counts. The private helpers at the end build campfires and lit
 * torches, repeat igniter strokes until a block lights, move stacks between menu slots and total
 * items in the main inventory or on the ground near FIRE.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.CustomCampfireBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.UnfiredDistillationBlock;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.CustomCampfireBlockEntity;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.item.CustomTorchItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.rules.TemperatureRule;
import com.gallalin.stoneworld.screen.custom.FurnaceMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs B1-B7: fire, heat and light, run by the player on a stone floor at y = -1.
 */
class FireTest extends HostTestBase {
    /**
     * Two blocks east of the origin, one block above the floor. Every offset the tests take from
     * here (up to 4 west, 2 north or south) stays over the floor, which spans -4 to 4 on x and z.
     */
    private static final BlockPos FIRE = new BlockPos(2, 0, 0);

    @BeforeEach
    void floor() {
        // betweenClosed includes both corners, so this covers 81 positions. It hands back one
        // reused mutable position, which is why each one is made immutable before being placed.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, -1, -4), new BlockPos(4, -1, 4))) {
            place(pos.immutable(), Blocks.STONE.defaultBlockState());
        }
    }

    @Test
    void b1CampfireCooksFood() {
        placeCampfire(FIRE);
        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        // Thatch used on the lit fire adds fuel, so it keeps burning through the cooking wait.
        useOn(FIRE, new ItemStack(ModItems.THATCH_BLOCK.get()));
        ItemStack beef = new ItemStack(Items.BEEF, 2);
        // The use takes only one beef from the stack of two, so the count drops from 2 to 1.
        useOn(FIRE, beef);
        assertEquals(1, beef.getCount());

        runTicks(205);
        // An empty-hand use on the campfire collects its finished item. count() then totals cooked
        // beef across the main inventory.
        useOn(FIRE, ItemStack.EMPTY);

        assertEquals(1, count(Items.COOKED_BEEF));
        assertTrue(level.getBlockState(FIRE).getValue(IgnitableBlock.LIT));
    }

    @Test
    void campfireBurnsOvercookedFoodButNotHeatStableItems() {
        // One thatch comes with the campfire and three are added, four in all. At the 180 ticks
        // per thatch used in burntOutCampfireGoesOutAndLeavesAsh, that lasts past the 610-tick
        // wait.
        CustomCampfireBlockEntity campfire = litCampfire(FIRE, 3);
        useOn(FIRE, new ItemStack(Items.BEEF));
        useOn(FIRE, new ItemStack(Items.CLAY_BALL));

        runTicks(610);

        // Items fill the slots in the order they were added. The beef in slot 0 has been cooked
        // too long and is gone, while the clay in slot 1 has become a brick.
        assertTrue(campfire.getItem(0).isEmpty());
        assertTrue(campfire.getItem(1).is(Items.BRICK));
    }

    @Test
    void campfireCharsLogsThatBurn() {
        CustomCampfireBlockEntity campfire = litCampfire(FIRE, 1);
        useOn(FIRE, new ItemStack(Items.BIRCH_LOG));

        runTicks(205);

        assertTrue(campfire.getItem(0).is(Items.CHARCOAL));
    }

    @Test
    void campfireTakesOnlyBurnablesAsFuel() {
        placeCampfire(FIRE);
        CustomCampfireBlockEntity campfire = (CustomCampfireBlockEntity) level.getBlockEntity(FIRE);
        ItemStack stick = new ItemStack(Items.STICK);
        ItemStack charcoal = new ItemStack(Items.CHARCOAL);

        // The campfire is unlit here, so this checks fuel intake on its own. The stick is refused
        // and stays at 1, while the charcoal is taken.
        useOn(FIRE, stick);
        useOn(FIRE, charcoal);

        assertEquals(1, stick.getCount());
        assertTrue(charcoal.isEmpty());
        // Two filled fuel slots: the fuel the placed campfire already holds, plus the charcoal.
        assertEquals(2, campfire.getFilledFuelSlots());
    }

    @Test
    void rainAndWaterPutOutTheCampfire() {
        // Four blocks west of FIRE is (-2, 0, 0), far enough that water above one campfire does
        // not touch the other.
        BlockPos other = FIRE.relative(Direction.WEST, 4);
        litCampfire(FIRE, 0);
        litCampfire(other, 0);

        place(other.above(), Blocks.WATER.defaultBlockState());
        runTicks(1);
        assertFalse(level.getBlockState(other).getValue(IgnitableBlock.LIT));
        assertTrue(level.getBlockState(FIRE).getValue(IgnitableBlock.LIT));

        // Starts rain (clear time 0, rain time 6000, raining, no thunder). The fire at FIRE, still
        // lit after the water step, must go out from the rain alone.
        level.setWeatherParameters(0, 6000, true, false);
        runTicks(1);
        assertFalse(level.getBlockState(FIRE).getValue(IgnitableBlock.LIT));
    }

    @Test
    void burntOutCampfireGoesOutAndLeavesAsh() {
        litCampfire(FIRE, 1);

        // 363 ticks: two thatch (the built-in one plus one extra) at 180 ticks each, plus 3 ticks
        // to spare.
        runTicks(2 * 180 + 3);
        BlockState state = level.getBlockState(FIRE);
        assertFalse(state.getValue(IgnitableBlock.LIT));
        assertEquals(0, state.getValue(CustomCampfireBlock.FUEL_LEVEL));

        player.gameMode.destroyBlock(FIRE);
        // Breaking the spent campfire drops 2 ash, summed by dropped() over all ash entities near
        // FIRE.
        assertEquals(2, dropped(ModItems.ASH.get()).getCount());
    }

    @Test
    void b2IgnitersLightIgnitableBlocks() {
        BlockPos flintFire = FIRE.relative(Direction.NORTH, 2);
        BlockPos torchFire = FIRE.relative(Direction.SOUTH, 2);
        placeCampfire(FIRE);
        placeCampfire(flintFire);
        placeCampfire(torchFire);

        // Sticks in inventory slot 9 are what the bow draws on with each stroke.
        player.getInventory().setItem(9, new ItemStack(Items.STICK, 64));
        ItemStack bow = new ItemStack(Items.BOW);
        int strokes = lightBy(FIRE, bow);
        // One stroke in the count spends nothing. For example, 4 strokes leave 61 sticks and 9 bow
        // damage, at 1 stick and 3 damage for each of the other strokes.
        assertEquals(64 - (strokes - 1), player.getInventory().getItem(9).getCount());
        assertEquals(3 * (strokes - 1), bow.getDamageValue());

        lightBy(flintFire, new ItemStack(Items.FLINT, 64));

        ItemStack torch = litTorch(0);
        useOn(torchFire, torch);
        assertTrue(level.getBlockState(torchFire).getValue(IgnitableBlock.LIT));
        // Lighting the campfire adds Stoneworld.SEC to the torch's damage, which litTorch uses as
        // burn progress.
        assertEquals(Stoneworld.SEC, torch.getDamageValue());

        placeCampfire(FIRE.relative(Direction.WEST, 2));
        // This torch is one tick short of MAX_BURN_TIME. The test expects ash in the main hand
        // once it has been used.
        useOn(FIRE.relative(Direction.WEST, 2), litTorch(CustomTorchItem.MAX_BURN_TIME - 1));
        assertTrue(player.getMainHandItem().is(ModItems.ASH.get()));
    }

    @Test
    void litBlocksWarmTheirSurroundings() {
        placeCampfire(FIRE);
        // Checked at one block west with radius 3. An unlit campfire gives no warmth there.
        assertFalse(TemperatureRule.isWarm(level, FIRE.relative(Direction.WEST), 3));

        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        // A lit campfire adds 5 warmth, enough for isWarm. The lit torch below adds only 1, which
        // is not enough, so the threshold lies above 1 and at or below 5.
        assertEquals(5, TemperatureRule.getBlockWarmthInRadius(level, FIRE.relative(Direction.WEST), 3));
        assertTrue(TemperatureRule.isWarm(level, FIRE.relative(Direction.WEST), 3));

        // The false flag is removeBlock's isMoving argument. The campfire is cleared so that only
        // the torch placed next is measured.
        level.removeBlock(FIRE, false);
        useOn(FIRE.below(), litTorch(0));
        assertEquals(1, TemperatureRule.getBlockWarmthInRadius(level, FIRE.relative(Direction.WEST), 3));
        assertFalse(TemperatureRule.isWarm(level, FIRE.relative(Direction.WEST), 3));
    }

    @Test
    void b3FurnaceSmeltsInputWithFuel() {
        useOn(FIRE.below(), new ItemStack(ModItems.CUSTOM_FURNACE_ITEM.get()));
        // An empty-hand use opens the furnace menu. The cast relies on that menu then being
        // player.containerMenu.
        useOn(FIRE, ItemStack.EMPTY);
        FurnaceMenu menu = (FurnaceMenu) player.containerMenu;
        player.getInventory().setItem(9, new ItemStack(Items.BEEF, 2));
        player.getInventory().setItem(10, new ItemStack(Items.CHARCOAL));
        // Menu slots 0, 1 and 2 are input, fuel and output. Menu slots 3 and 4 map to inventory
        // slots 9 and 10, so this moves the charcoal to fuel and the beef to input.
        moveInMenu(4, 1);
        moveInMenu(3, 0);
        assertEquals("unfired", menu.getStatus());

        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        // 451 ticks: one tick to start, 200 for each of the two beef, and 50 to spare.
        runTicks(1 + 2 * 200 + 50);

        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // A quick move on output slot 2 shifts the cooked beef into the inventory, where count()
        // finds both.
        menu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        assertEquals(2, count(Items.COOKED_BEEF));
        assertEquals("noinput", menu.getStatus());
    }

    @Test
    void furnaceStopsWhenOutOfFuelOrWithItsOutputBlocked() {
        useOn(FIRE.below(), new ItemStack(ModItems.CUSTOM_FURNACE_ITEM.get()));
        // Lit with nothing inside, the furnace goes out within one tick.
        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        assertFalse(level.getBlockState(FIRE).getValue(IgnitableBlock.LIT));

        useOn(FIRE, ItemStack.EMPTY);
        FurnaceMenu menu = (FurnaceMenu) player.containerMenu;
        menu.getSlot(0).set(new ItemStack(Items.BEEF));
        menu.getSlot(1).set(new ItemStack(Items.CHARCOAL));
        // Stone already in the output slot means cooked beef has nowhere to go, so the beef stays
        // in the input.
        menu.getSlot(2).set(new ItemStack(Items.STONE));
        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(250);

        assertEquals("blockedoutput", menu.getStatus());
        assertTrue(menu.getSlot(0).getItem().is(Items.BEEF));
    }

    @Test
    void b4TorchBurnsDownToAsh() {
        // Ten ticks of burn remain, so the 11-tick wait below is enough to use them all.
        useOn(FIRE.below(), litTorch(CustomTorchItem.MAX_BURN_TIME - 10));
        assertTrue(level.getBlockState(FIRE).is(ModBlocks.CUSTOM_TORCH.get()));
        assertTrue(level.getBlockState(FIRE).getValue(IgnitableBlock.LIT));

        runTicks(11);

        assertTrue(level.getBlockState(FIRE).isAir());
        assertEquals(1, dropped(ModItems.ASH.get()).getCount());
    }

    @Test
    void torchHangsOnTheWallItIsPlacedAgainst() {
        place(FIRE, Blocks.STONE.defaultBlockState());
        // Using the torch on the east face of the stone at FIRE hangs it on the neighbouring
        // block, facing away from the wall.
        useOn(FIRE, Direction.EAST, litTorch(0));

        BlockState torch = level.getBlockState(FIRE.relative(Direction.EAST));
        assertTrue(torch.is(ModBlocks.CUSTOM_WALL_TORCH.get()));
        assertEquals(Direction.EAST, torch.getValue(WallTorchBlock.FACING));
    }

    @Test
    void torchItemLightsAtAFireAndIsPutOutBySneaking() {
        litCampfire(FIRE, 0);
        ItemStack torch = new ItemStack(ModItems.CUSTOM_TORCH.get());

        useOn(FIRE, torch);
        // Compared with Boolean.TRUE and Boolean.FALSE, so a missing component (null) would fail
        // both checks.
        assertEquals(Boolean.TRUE, torch.get(ModDataComponents.LIT.get()));

        player.setShiftKeyDown(true);
        useOn(FIRE, torch);
        assertEquals(Boolean.FALSE, torch.get(ModDataComponents.LIT.get()));
    }

    @Test
    void litTorchInTheInventoryBurnsToAshInItsOwnSlot() {
        // Both torches start five ticks from burning out. One is held in the main hand, the other
        // sits in slot 9.
        ItemStack held = litTorch(CustomTorchItem.MAX_BURN_TIME - 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        player.getInventory().setItem(9, litTorch(CustomTorchItem.MAX_BURN_TIME - 5));

        runTicks(6);

        assertTrue(player.getInventory().getItem(9).is(ModItems.ASH.get()));
        assertEquals(CustomTorchItem.MAX_BURN_TIME - 5, held.getDamageValue());
        // An identity check: the main hand still holds the same stack object, unchanged, while the
        // torch in slot 9 has become ash.
        assertTrue(player.getMainHandItem() == held);
    }

    @Test
    void b5CandleKeepsItsBurnTimeWhenMovedAndBurnsDown() {
        useOn(FIRE.below(), new ItemStack(Items.CANDLE));
        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        assertTrue(level.getBlockState(FIRE).getValue(CandleBlock.LIT));
        runTicks(50);

        player.gameMode.destroyBlock(FIRE);
        assertEquals(1, dropped(Items.CANDLE).getCount());
        // getFirst assumes the candle is the only item entity in the box around FIRE, which the
        // count above confirms.
        ItemStack candle = level.getEntitiesOfClass(ItemEntity.class, new AABB(FIRE).inflate(1)).getFirst().getItem();
        // 150 ticks of burn are left after 50 lit ticks. The value travels with the dropped item.
        assertEquals(150, candle.get(ModDataComponents.BURN_TIME.get()));

        useOn(FIRE.below(), candle);
        useOn(FIRE, new ItemStack(Items.FLINT_AND_STEEL));
        // At 140 ticks the candle still has 10 left. The next 12 ticks pass its remaining 150, and
        // it is gone.
        runTicks(140);
        assertTrue(level.getBlockState(FIRE).is(Blocks.CANDLE));
        runTicks(12);
        assertTrue(level.getBlockState(FIRE).isAir());
    }

    @Test
    void b6TntLitByAModIgniter() {
        place(FIRE, Blocks.TNT.defaultBlockState());
        place(FIRE.relative(Direction.EAST), Blocks.STONE.defaultBlockState());

        // No ticks run after the use, yet both the TNT and the stone east of it are expected to be
        // air.
        useOn(FIRE, litTorch(0));

        assertTrue(level.getBlockState(FIRE).isAir());
        assertTrue(level.getBlockState(FIRE.relative(Direction.EAST)).isAir());
    }

    @Test
    void b7UnfiredPotteryFiresInPlace() {
        BlockPos cookingPot = FIRE.relative(Direction.NORTH, 2);
        BlockPos earthenware = FIRE.relative(Direction.SOUTH, 2);
        useOn(FIRE.below(), new ItemStack(ModItems.UNFIRED_POT_ITEM.get()));
        useOn(cookingPot.below(), new ItemStack(ModItems.UNFIRED_COOKING_POT_ITEM.get()));
        useOn(earthenware.below(), new ItemStack(ModItems.UNFIRED_DISTILLATION_EARTHENWARE_ITEM.get()));
        // The facing is read before firing, so the check below shows the fired block keeps it.
        Direction facing = level.getBlockState(earthenware).getValue(UnfiredDistillationBlock.FACING);

        // Unwarmed pottery on the plain floor is given three times Stoneworld.MIN ticks to fire.
        runTicks(Stoneworld.MIN * 3);

        assertTrue(level.getBlockState(FIRE).is(ModBlocks.POT_BLOCK.get()));
        assertTrue(level.getBlockState(cookingPot).is(ModBlocks.COOKING_POT_BLOCK.get()));
        assertTrue(level.getBlockState(earthenware).is(ModBlocks.DISTILLATION_EARTHENWARE.get()));
        assertEquals(facing, level.getBlockState(earthenware).getValue(UnfiredDistillationBlock.FACING));
    }

    @Test
    void unfiredPotFiresFasterWhenWarmAndFastestOnACampfire() {
        BlockPos beside = FIRE.relative(Direction.WEST, 2);
        // Seven extra thatch keep the campfire burning through both waits below.
        litCampfire(FIRE, 7);
        // Used on the lit campfire, the pot lands on top of it at FIRE.above(). The second pot
        // stands on the floor two blocks west.
        useOn(FIRE, new ItemStack(ModItems.UNFIRED_POT_ITEM.get()));
        useOn(beside.below(), new ItemStack(ModItems.UNFIRED_POT_ITEM.get()));

        // MIN * 2 / 4 multiplies before dividing, so each wait is half of MIN. After the first
        // half only the pot on the campfire has fired.
        runTicks(Stoneworld.MIN * 2 / 4);
        assertTrue(level.getBlockState(FIRE.above()).is(ModBlocks.POT_BLOCK.get()));
        assertTrue(level.getBlockState(beside).is(ModBlocks.UNFIRED_POT_BLOCK.get()));

        runTicks(Stoneworld.MIN * 2 / 4);
        assertTrue(level.getBlockState(beside).is(ModBlocks.POT_BLOCK.get()));
    }

    private void placeCampfire(BlockPos pos) {
        // Uses the campfire item on the floor block, so the campfire stands at pos.
        useOn(pos.below(), new ItemStack(ModItems.CUSTOM_CAMPFIRE.get()));
    }

    /** A campfire lit with flint and steel, holding its own thatch and the given extra thatch. */
    private CustomCampfireBlockEntity litCampfire(BlockPos pos, int extraThatch) {
        placeCampfire(pos);
        useOn(pos, new ItemStack(Items.FLINT_AND_STEEL));
        // Each use adds one thatch of fuel on top of the thatch the campfire already holds.
        for (int i = 0; i < extraThatch; i++) useOn(pos, new ItemStack(ModItems.THATCH_BLOCK.get()));
        return (CustomCampfireBlockEntity) level.getBlockEntity(pos);
    }

    /** Strikes with the igniter until the block burns; returns the number of strokes. */
    private int lightBy(BlockPos pos, ItemStack igniter) {
        int strokes = 0;
        // The cap of 500 strokes stops the loop if the block never lights. The assertion after the
        // loop then fails the test.
        while (!level.getBlockState(pos).getValue(IgnitableBlock.LIT) && strokes < 500) {
            useOn(pos, igniter);
            strokes++;
        }
        assertTrue(level.getBlockState(pos).getValue(IgnitableBlock.LIT));
        return strokes;
    }

    private ItemStack litTorch(int damage) {
        ItemStack torch = new ItemStack(ModItems.CUSTOM_TORCH.get());
        // LIT is set by hand instead of lighting the torch at a fire. The damage value is burn
        // progress, so MAX_BURN_TIME - n leaves about n ticks.
        torch.set(ModDataComponents.LIT.get(), true);
        torch.setDamageValue(damage);
        return torch;
    }

    /** Picks up the stack in one menu slot and puts it down in another. */
    private void moveInMenu(int from, int to) {
        // The first PICKUP lifts the stack onto the cursor and the second puts it down in the
        // target slot.
        player.containerMenu.clicked(from, 0, ClickType.PICKUP, player);
        player.containerMenu.clicked(to, 0, ClickType.PICKUP, player);
    }

    private int count(Item item) {
        // Inventory.items is the main 36-slot list, so armour and offhand stacks are not counted.
        return player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /** All dropped stacks of the item near the fire, merged into one. */
    private ItemStack dropped(Item item) {
        // Searches a 3x3x3 box around FIRE.
        List<ItemStack> stacks = level.getEntitiesOfClass(ItemEntity.class, new AABB(FIRE).inflate(1)).stream()
                .map(ItemEntity::getItem).filter(stack -> stack.is(item)).toList();
        // The summed count can exceed a normal stack size. With no matches the stack is empty and
        // reports 0.
        return new ItemStack(item, stacks.stream().mapToInt(ItemStack::getCount).sum());
    }
}
