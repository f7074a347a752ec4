/*
 * Opens each machine's menu on the test server and checks the server menu, the client screen built
 * from it, and slot handling. The slot checks cover quick-moves into and out of machines, output
 * slots that refuse items, the wicker basket's fill level and its contents after a break, and the
 * fluid mixer's button and drawn progress. machines() maps each block to its expected menu class.
 * rightClickEachMachine places every block three apart along x through placeMachine, which adds
 * the extra blocks the furnace cores need, and runs a check on each. Screens are rendered into
 * Drawn, a GuiGraphics that records every string and fill colour so tests can assert on what would
 * be shown.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.WickerBasketBlock;
import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.blockentity.GrinderBlockEntity;
import com.gallalin.stoneworld.blockentity.ItemStoringBlockEntity;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.FluidMixingRecipe;
import com.gallalin.stoneworld.screen.custom.BlockEntityMenu;
import com.gallalin.stoneworld.screen.custom.FluidInventoryMenu;
import com.gallalin.stoneworld.screen.custom.FluidMixingMenu;
import com.gallalin.stoneworld.screen.custom.FurnaceMenu;
import com.gallalin.stoneworld.screen.custom.GrinderMenu;
import com.gallalin.stoneworld.screen.custom.NineSlotInventoryMenu;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidInventoryMenu;
import com.gallalin.stoneworld.screen.custom.ProcessingFluidMenu;
import com.gallalin.stoneworld.screen.custom.SimpleFluidMenu;
import com.gallalin.stoneworld.screen.custom.SmelterFurnaceMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Jobs H1-H3: the machines' menus and screens, and the wicker basket.
 */
class MenusTest extends HostTestBase {
    /**
     * Single-machine tests put their block here, and rightClickEachMachine offsets from it along
     * x.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    /** Each machine block with the menu a right-click on it opens. */
    private static Map<Block, Class<? extends BlockEntityMenu<?>>> machines() {
        // LinkedHashMap keeps insertion order, so machines are placed and checked in the listed
        // order and a given machine always lands at the same x.
        Map<Block, Class<? extends BlockEntityMenu<?>>> machines = new LinkedHashMap<>();
        machines.put(ModBlocks.POT_BLOCK.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.CUSTOM_BARREL.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.GLASS_POT.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.COOKING_POT_BLOCK.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.BOILER.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.CONDENSER.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.DISTILLATION_EARTHENWARE.get(), ProcessingFluidInventoryMenu.class);
        machines.put(ModBlocks.WATER_CARBONATOR.get(), ProcessingFluidMenu.class);
        machines.put(ModBlocks.FLUID_MIXER_BLOCK.get(), FluidMixingMenu.class);
        machines.put(ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get(), FluidMixingMenu.class);
        machines.put(ModBlocks.WOODEN_HOPPER.get(), FluidInventoryMenu.class);
        machines.put(ModBlocks.BLAST_FURNACE_CHIMNEY.get(), SimpleFluidMenu.class);
        machines.put(ModBlocks.BLAST_FURNACE_CORE.get(), SmelterFurnaceMenu.class);
        machines.put(ModBlocks.CRUCIBLE_FURNACE_CORE.get(), SmelterFurnaceMenu.class);
        machines.put(ModBlocks.CUSTOM_FURNACE.get(), FurnaceMenu.class);
        machines.put(ModBlocks.GRINDER.get(), GrinderMenu.class);
        machines.put(ModBlocks.WICKER_BASKET.get(), NineSlotInventoryMenu.class);
        return machines;
    }

    @Test
    void h1EachMachineOpensItsMenuOnRightClick() {
        rightClickEachMachine((menuClass, pos) -> {
            // The server's open menu must be a BlockEntityMenu of the mapped class, bound to the
            // very block entity in the world; the position is the failure message.
            BlockEntityMenu<?> menu = assertInstanceOf(BlockEntityMenu.class, player.containerMenu, pos.toString());
            assertInstanceOf(menuClass, menu);
            assertSame(level.getBlockEntity(pos), menu.getBlockEntity());
        });
    }

    @Test
    void h2EachMenuOpensItsScreenWhichRendersIt() {
        rightClickEachMachine((menuClass, pos) -> {
            AbstractContainerScreen<?> screen = assertInstanceOf(AbstractContainerScreen.class, Minecraft.getInstance().screen);
            BlockEntityMenu<?> copy = assertInstanceOf(menuClass, screen.getMenu(), pos.toString());
            // The client screen must hold its own menu instance, separate from the server's, yet
            // point at the same block entity object.
            assertNotSame(player.containerMenu, copy);
            assertSame(level.getBlockEntity(pos), copy.getBlockEntity());
            Drawn drawn = render();
            // The screen's title must be among the strings it draws; on failure, every drawn
            // string is shown.
            assertTrue(drawn.texts.contains(screen.getTitle().getString()), drawn.texts.toString());
        });
    }

    @Test
    void h3WickerBasketShowsItsFillAndKeepsItsContentsWhenBroken() {
        BlockPos floor = POS.below();
        place(floor, Blocks.COBBLESTONE.defaultBlockState());
        // The basket is placed from its item onto the cobblestone at POS.below(), so it lands at
        // POS, and is then opened with an empty hand.
        useOn(floor, new ItemStack(ModItems.WICKER_BASKET_ITEM.get()));
        useOn(POS, ItemStack.EMPTY);
        AbstractContainerMenu menu = assertInstanceOf(NineSlotInventoryMenu.class, player.containerMenu);
        // The menu has the basket's 9 slots plus the player's 36 inventory slots.
        assertEquals(9 + 36, menu.slots.size());
        for (ItemStack stack : List.of(new ItemStack(Items.APPLE, 5), new ItemStack(Items.COBBLESTONE, 7),
                new ItemStack(Items.DIRT, 3), new ItemStack(Items.SANDSTONE, 2))) {
            player.getInventory().setItem(9, stack);
            // Menu slot 9 is the first player slot and shows inventory slot 9; four stacks
            // quick-moved from it fill four basket slots, which gives level 2.
            menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        }
        assertEquals(2, level.getBlockState(POS).getValue(WickerBasketBlock.LEVEL));

        player.gameMode.destroyBlock(POS);
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(1));
        // Breaking the basket must drop exactly one item, the basket itself, with its contents
        // stored as block entity data.
        assertEquals(1, drops.size());
        ItemStack basket = drops.getFirst().getItem();
        assertTrue(basket.has(DataComponents.BLOCK_ENTITY_DATA));

        // Placing a copy of the dropped basket must bring back all four stacks, including the 7
        // cobblestone, and the same level of 2.
        useOn(floor, basket.copy());
        ItemStoringBlockEntity placed = (ItemStoringBlockEntity) level.getBlockEntity(POS);
        assertEquals(7, placed.countItem(Items.COBBLESTONE));
        assertEquals(4, placed.getAllItems().size());
        assertEquals(2, level.getBlockState(POS).getValue(WickerBasketBlock.LEVEL));
    }

    @Test
    void basketLevelRisesEveryThreeFilledSlots() {
        place(POS, ModBlocks.WICKER_BASKET.get().defaultBlockState());
        useOn(POS, ItemStack.EMPTY);
        AbstractContainerMenu menu = player.containerMenu;
        player.getInventory().setItem(9, new ItemStack(Items.APPLE, 9));
        menu.clicked(9, 0, ClickType.PICKUP, player);
        List<Integer> levels = new ArrayList<>();
        for (int slot = 0; slot < 9; slot++) {
            // Button 1 with nine apples held puts one apple in each slot, so one more slot is
            // filled per click. The level goes 1 for one to three filled slots, 2 for four to six
            // and 3 for seven to nine, which is (filled + 2) / 3.
            menu.clicked(slot, 1, ClickType.PICKUP, player);
            levels.add(level.getBlockState(POS).getValue(WickerBasketBlock.LEVEL));
        }
        assertEquals(List.of(1, 1, 1, 2, 2, 2, 3, 3, 3), levels);
    }

    @Test
    void shiftClickMovesAStackIntoTheMachineAndBack() {
        place(POS, ModBlocks.CUSTOM_BARREL.get().defaultBlockState());
        ItemStoringBlockEntity barrel = (ItemStoringBlockEntity) level.getBlockEntity(POS);
        useOn(POS, ItemStack.EMPTY);
        AbstractContainerMenu menu = player.containerMenu;
        player.getInventory().setItem(9, new ItemStack(Items.APPLE, 10));

        menu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        assertEquals(10, barrel.getItem(0).getCount());
        assertTrue(player.getInventory().getItem(9).isEmpty());
        // All ten apples land in barrel slot 0, and the menu slot must show the very stack object
        // the barrel holds.
        assertSame(barrel.getItem(0), menu.getSlot(0).getItem());

        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(barrel.getItem(0).isEmpty());
        // Quick-moving back puts the ten apples in inventory slot 8, the last hotbar slot.
        assertEquals(10, player.getInventory().getItem(8).getCount());

        place(POS.offset(1, 0, 0), ModBlocks.CUSTOM_FURNACE.get().defaultBlockState());
        useOn(POS.offset(1, 0, 0), ItemStack.EMPTY);
        player.getInventory().setItem(9, new ItemStack(Items.CHARCOAL, 4));
        // In the furnace menu the player slots start after the three furnace slots, at menu slot
        // 3, and charcoal quick-moved from there must land in slot 1.
        player.containerMenu.clicked(3, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.containerMenu.getSlot(1).getItem().is(Items.CHARCOAL));
    }

    @Test
    void outputSlotsTakeNothingIn() {
        place(POS, ModBlocks.CUSTOM_FURNACE.get().defaultBlockState());
        ItemStoringBlockEntity furnace = (ItemStoringBlockEntity) level.getBlockEntity(POS);
        useOn(POS, ItemStack.EMPTY);
        AbstractContainerMenu menu = player.containerMenu;
        for (ItemStack stack : List.of(new ItemStack(Items.COBBLESTONE), new ItemStack(Items.DIRT), new ItemStack(Items.APPLE))) {
            player.getInventory().setItem(9, stack);
            menu.clicked(3, 0, ClickType.QUICK_MOVE, player);
        }
        // Slot 2 is the output and must stay empty; the apple, the last stack tried, must still be
        // in inventory slot 9.
        assertTrue(furnace.getItem(2).isEmpty());
        assertEquals(Items.APPLE, player.getInventory().getItem(9).getItem());

        menu.clicked(3, 0, ClickType.PICKUP, player);
        // Picking the apple up and clicking it onto slot 2 by hand must also leave the output
        // empty.
        menu.clicked(2, 0, ClickType.PICKUP, player);
        assertTrue(furnace.getItem(2).isEmpty());
    }

    @Test
    void menuGettersFollowTheBlockEntity() {
        place(POS, ModBlocks.GRINDER.get().defaultBlockState());
        useOn(POS, ItemStack.EMPTY);
        GrinderMenu menu = (GrinderMenu) player.containerMenu;
        assertEquals("nowheel", menu.getStatus());

        // Using a grinding wheel on the grinder must keep the same menu open, and its status then
        // changes from "nowheel" to "nocrank" through the block entity.
        useOn(POS, new ItemStack(ModItems.GRINDING_WHEEL.get()));
        assertSame(menu, player.containerMenu);
        assertEquals("nocrank", menu.getStatus());
        assertTrue(((GrinderBlockEntity) level.getBlockEntity(POS)).hasWheel());
    }

    @Test
    void mixButtonStartsTheMixAndTheScreenShowsProgressThenTheFluid() {
        place(POS, ModBlocks.ADVANCED_FLUID_MIXER_BLOCK.get().defaultBlockState());
        FluidMixerBlockEntity mixer = (FluidMixerBlockEntity) level.getBlockEntity(POS);
        useOn(POS, ItemStack.EMPTY);
        FluidMixingMenu menu = (FluidMixingMenu) player.containerMenu;
        for (ModFluidStack fluid : List.of(new ModFluidStack(ModFluids.ETHANOL.get(), 100), new ModFluidStack(ModFluids.ACETIC_ACID.get(), 100))) {
            player.getInventory().setItem(9, filledTestTube(fluid));
            // Menu slot 2 is the first player slot in this menu; each tube is quick-moved in from
            // there, and max progress stays 0 until mixing starts.
            menu.clicked(2, 0, ClickType.QUICK_MOVE, player);
        }
        assertEquals(0, menu.getMaxProcessProgress());

        // The mix button is the screen's first child widget; pressing it must start ETHYL_ACETATE
        // at once, without a tick.
        Button mix = (Button) Minecraft.getInstance().screen.children().getFirst();
        mix.onPress();
        assertEquals(FluidMixingRecipe.ETHYL_ACETATE, mixer.getActiveRecipe());
        runTicks(2);
        Drawn drawn = render();
        assertTrue(menu.getProcessProgress() > 0);
        // After two ticks, progress is above zero and some fill is drawn in the recipe's colour.
        assertTrue(drawn.fills.contains(FluidMixingRecipe.ETHYL_ACETATE.getColor()));

        runTicks(FluidMixingRecipe.ETHYL_ACETATE.getDurationTicks());
        drawn = render();
        // After the recipe's full duration the storage holds 200, the sum of the two 100 inputs,
        // and the screen draws "200 mB" and "Idle".
        assertEquals(200, menu.getFluidStorage().getAmount());
        assertTrue(drawn.texts.containsAll(List.of("200 mB", "Idle")), drawn.texts.toString());
    }

    @Test
    void condenserMenuIsTitledCondenser() {
        place(POS, ModBlocks.CONDENSER.get().defaultBlockState());
        useOn(POS, ItemStack.EMPTY);
        assertEquals("Condenser", Minecraft.getInstance().screen.getTitle().getString());
    }

    /** Places each machine apart from the others and right-clicks it, then runs the check. */
    private void rightClickEachMachine(BiConsumer<Class<? extends BlockEntityMenu<?>>, BlockPos> check) {
        // x grows by 3 before each placement, so the first machine is at POS + 3 and each machine
        // has two blocks of space before the next.
        int x = 0;
        for (Map.Entry<Block, Class<? extends BlockEntityMenu<?>>> machine : machines().entrySet()) {
            BlockPos pos = placeMachine(machine.getKey(), POS.offset(x += 3, 0, 0));
            useOn(pos, ItemStack.EMPTY);
            check.accept(machine.getValue(), pos);
        }
    }

    /** Places the machine (with the blocks it stands in) at pos; returns where its block entity is. */
    private BlockPos placeMachine(Block block, BlockPos pos) {
        // The blast furnace core is placed on its base with its chimney above; the crucible core
        // only needs its base below.
        if (block == ModBlocks.BLAST_FURNACE_CORE.get()) {
            place(pos.below(), ModBlocks.BLAST_FURNACE_BASE.get().defaultBlockState());
            place(pos.above(), ModBlocks.BLAST_FURNACE_CHIMNEY.get().defaultBlockState());
        } else if (block == ModBlocks.CRUCIBLE_FURNACE_CORE.get()) {
            place(pos.below(), ModBlocks.CRUCIBLE_FURNACE_BASE.get().defaultBlockState());
        }
        place(pos, block.defaultBlockState());
        // The carbonator's top part, put above it on placing, holds its block entity.
        return block == ModBlocks.WATER_CARBONATOR.get() ? pos.above() : pos;
    }

    /**
     * Renders the current client screen once into a fresh Drawn, with the mouse at (0, 0) and
     * partial tick 0, and returns the record.
     */
    private static Drawn render() {
        Drawn drawn = new Drawn();
        Minecraft.getInstance().screen.render(drawn, 0, 0, 0.0F);
        return drawn;
    }

    private static ItemStack filledTestTube(ModFluidStack fluid) {
        // Fills a new glass test tube in place through its FluidStorageItem and returns the same
        // stack.
        ItemStack tube = new ItemStack(ModItems.GLASS_TEST_TUBE.get());
        ((FluidStorageItem) tube.getItem()).fillWith(tube, fluid);
        return tube;
    }

    /** Drawing that keeps the texts and fill colours a screen draws. */
    private static class Drawn extends GuiGraphics {
        /**
         * Text of every drawString call, in drawing order; fills holds the colour of every fill
         * call in the same way.
         */
        final List<String> texts = new ArrayList<>();
        final List<Integer> fills = new ArrayList<>();

        @Override
        public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
            // Records the text and still draws it, so callers that use the returned value get the
            // normal result.
            texts.add(text.getString());
            return super.drawString(font, text, x, y, color, dropShadow);
        }

        @Override
        public void fill(int x1, int y1, int x2, int y2, int color) {
            // Records only the colour and draws nothing, so fill colours can be checked without a
            // real rectangle.
            fills.add(color);
        }
    }
}
