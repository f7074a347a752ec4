/*
 * Exercises the blast furnace, crucible furnace, air pump, bellows, casts and iron straw in the
 * host world from HostTestBase. Most tests stack base, core and chimney at the fixed positions,
 * load the core's smelter through its menu, light the base with flint and steel, and advance time
 * with runTicks. They then read heat, status strings and fluid tanks straight off the block
 * entities. The helpers assume CORE holds a SmelterBlockEntity, so buildBlastFurnace or smeltLead
 * must run before load, smelter or fluid(CORE, ...).
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.block.blast_furnace.AirPumpBlock;
import com.gallalin.stoneworld.block.blast_furnace.BlastFurnaceChimneyBlock;
import com.gallalin.stoneworld.block.blast_furnace.SmelterBlockEntity;
import com.gallalin.stoneworld.crafting.GlassShape;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/**
 * Jobs G1-G5: blast and crucible furnace, air pump and bellows, casting, glassblowing.
 */
class FurnaceTest extends HostTestBase {
    /**
     * Base at (2, 0, 2), with core and chimney directly above it. The pump sits one block east
     * because tests place it by clicking the base's east face.
     */
    private static final BlockPos BASE = new BlockPos(2, 0, 2);
    private static final BlockPos CORE = BASE.above();
    private static final BlockPos CHIMNEY = CORE.above();
    private static final BlockPos PUMP = BASE.relative(Direction.EAST);

    @Test
    void g1BlastFurnaceSmeltsOreAndFillsTheChimneyWithTar() {
        smeltLead();

        // One raw lead yields 100 molten lead, and the input slot 0 is used up.
        assertEquals(100, fluid(CORE, ModFluids.MOLTEN_LEAD.get()));
        assertTrue(smelter().getItem(0).isEmpty());
        // Five charcoals burnt so far, 1600 / 64 = 25 tar each.
        assertEquals(125, fluid(CHIMNEY, ModFluids.COAL_TAR.get()));

        // A full wood bucket of water poured on the lit base puts it out and drains all its heat.
        ItemStack water = filled(ModItems.WOOD_BUCKET.get(), ModFluids.WATER.get());
        useOn(BASE, water);
        assertFalse(level.getBlockState(BASE).getValue(IgnitableBlock.LIT));
        // 1000 water takes 1000 heat.
        assertEquals(0, smelter().getHeat().getCurrentHeat());
        // The dousing empties the bucket.
        assertFalse(((FluidStorageItem) water.getItem()).isFilled(water));
    }

    @Test
    void g2AirPumpAndBagBellowsBoostTheLitSmelter() {
        buildBlastFurnace();
        // Clicking the base's east face with the pump item puts the pump at PUMP, facing east.
        useOn(BASE, Direction.EAST, new ItemStack(ModItems.AIR_PUMP_ITEM.get()));
        assertEquals(Direction.EAST, level.getBlockState(PUMP).getValue(AirPumpBlock.FACING));
        // A single stack goes straight to fuel slot 4.
        load(new ItemStack(Items.CHARCOAL, 2));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        // One tick lets the lit furnace start burning, so the heat read next is a running value.
        runTicks(1);

        // Boosts are measured as differences from this baseline.
        int heat = smelter().getHeat().getCurrentHeat();
        useOn(PUMP, new ItemStack(Items.STICK));
        useOn(PUMP, new ItemStack(Items.BAMBOO));
        // The stick and the bamboo pump once each and together add 100.
        assertEquals(heat + 100, smelter().getHeat().getCurrentHeat());

        ItemStack bellows = new ItemStack(ModItems.BAG_BELLOWS.get());
        useOn(BASE, bellows);
        // The bellows used on the base adds 25 more (125 - 100) and wears by one point.
        assertEquals(heat + 125, smelter().getHeat().getCurrentHeat());
        assertEquals(1, bellows.getDamageValue());
    }

    @Test
    void g3ObsidianFoamMakesACrucibleFurnaceThatSmelts() {
        buildBlastFurnace();
        // Obsidian foam poured on the core and then the base turns each into its crucible
        // counterpart.
        useOn(CORE, filled(ModItems.IRON_BUCKET.get(), ModFluids.OBSIDIAN_FOAM.get()));
        useOn(BASE, filled(ModItems.IRON_BUCKET.get(), ModFluids.OBSIDIAN_FOAM.get()));
        assertTrue(level.getBlockState(CORE).is(ModBlocks.CRUCIBLE_FURNACE_CORE.get()));
        assertTrue(level.getBlockState(BASE).is(ModBlocks.CRUCIBLE_FURNACE_BASE.get()));

        // Stone on all four sides of the base speeds up the heating.
        for (Direction side : Direction.Plane.HORIZONTAL) place(BASE.relative(side), Blocks.STONE.defaultBlockState());
        // Raw lead goes to slot 0 and the four charcoal to fuel slot 4.
        load(new ItemStack(ModItems.RAW_LEAD.get()), new ItemStack(Items.CHARCOAL, 4));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        // 2000 ticks, fewer than the 3600 smeltLead waits, are enough for the stone-lined crucible
        // to melt the lead.
        runTicks(2000);

        assertEquals(100, fluid(CORE, ModFluids.MOLTEN_LEAD.get()));
    }

    @Test
    void g4IngotCastTakesMoltenMetalAndGivesTheIngot() {
        smeltLead();

        // The core holds exactly the 100 molten lead from one raw lead, which the ingot cast takes
        // in full.
        useOn(CORE, new ItemStack(ModItems.INGOT_CAST.get()));

        assertTrue(player.getInventory().contains(new ItemStack(ModItems.LEAD_INGOT.get())));
        // After casting, the smelter's tank is empty.
        assertTrue(smelter().getFluidStorage(null).isEmpty());
    }

    @Test
    void g5IronStrawBlowsMoltenGlassIntoTheChosenShape() {
        buildBlastFurnace();
        useOn(BASE, Direction.EAST, new ItemStack(ModItems.AIR_PUMP_ITEM.get()));
        load(new ItemStack(Items.GLASS), new ItemStack(Items.CHARCOAL, 2));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        // Pumped up to 1100 heat, above the 1000 that glass needs.
        for (int i = 0; i < 22; i++) useOn(PUMP, new ItemStack(Items.STICK));
        // 500 ticks above the melting heat turn one glass into 900 molten stained glass.
        runTicks(500);
        assertEquals(900, fluid(CORE, ModFluids.MOLTEN_STAINED_GLASS.get()));

        ItemStack straw = new ItemStack(ModItems.IRON_STRAW.get());
        // The straw draws 300 from the core, 900 to 600.
        useOn(CORE, straw);
        assertEquals(600, fluid(CORE, ModFluids.MOLTEN_STAINED_GLASS.get()));
        // While sneaking, use cycles the shape one step, here to VIAL, and shows it on the action
        // bar. Shift is released before the next use so that use blows instead of cycling.
        player.setShiftKeyDown(true);
        use(straw);
        player.setShiftKeyDown(false);
        assertEquals(GlassShape.VIAL, straw.get(ModDataComponents.GLASS_SHAPE.get()));
        assertEquals("Selected shape: [Glass Vial]", Minecraft.getInstance().gui.overlayMessageString.getString());

        use(straw);
        // 32 ticks of use finish the vial and empty the straw.
        runTicks(32);

        assertTrue(player.getInventory().contains(new ItemStack(ModItems.GLASS_VIAL.get())));
        assertFalse(((FluidStorageItem) straw.getItem()).isFilled(straw));
    }

    @Test
    void fuelBurnsOnlyWhenBurnableAndLitAndALitBaseWithoutFuelGoesOut() {
        buildBlastFurnace();
        // A stick burns in a vanilla furnace but is not in stoneworld:burnables.
        load(new ItemStack(Items.STICK));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        // Without burnable fuel the base does not stay lit, and the status reads nofuel.
        assertFalse(level.getBlockState(BASE).getValue(IgnitableBlock.LIT));
        assertEquals("nofuel", smelter().getStatus());

        load(new ItemStack(Items.CHARCOAL, 8));
        // 40 ticks unlit leave all 8 charcoal in slot 4, and the status becomes unfired.
        runTicks(40);
        assertEquals(8, smelter().getItem(4).getCount());
        assertEquals("unfired", smelter().getStatus());

        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        // Once relit, a single tick burns one charcoal and sets the base heat to 800.
        assertEquals(7, smelter().getItem(4).getCount());
        assertEquals(800, smelter().getHeat().getBaseHeat());
    }

    @Test
    void smeltingStatusReportsNoInputUnknownInputAndBlockedOutput() {
        buildBlastFurnace();
        load(new ItemStack(Items.CHARCOAL, 2));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        // The furnace is lit with fuel but slot 0 is empty, so the status reads noinput.
        runTicks(2);
        assertEquals("noinput", smelter().getStatus());

        // Cobblestone has no smelting result, so the status reads invalidrecipe.
        load(new ItemStack(Items.COBBLESTONE), new ItemStack(Items.CHARCOAL));
        runTicks(1);
        assertEquals("invalidrecipe", smelter().getStatus());

        // Filling the core with 1000 molten iron gives its tank a different fluid, so the lead's
        // output is blocked.
        useOn(CORE, filled(ModItems.IRON_BUCKET.get(), ModFluids.MOLTEN_IRON.get()));
        load(new ItemStack(ModItems.RAW_LEAD.get()), new ItemStack(Items.CHARCOAL));
        runTicks(1);
        assertEquals("blockedoutput", smelter().getStatus());
    }

    @Test
    void coreWorksOnlyAssembledAndBreaksWithoutItsBase() {
        place(BASE, ModBlocks.BLAST_FURNACE_BASE.get().defaultBlockState());
        place(CORE, ModBlocks.BLAST_FURNACE_CORE.get().defaultBlockState());
        // Without a chimney, clicking the core opens no menu, and the player's own inventory menu
        // stays current.
        useOn(CORE, ItemStack.EMPTY);
        assertSame(player.inventoryMenu, player.containerMenu);

        place(CHIMNEY, ModBlocks.BLAST_FURNACE_CHIMNEY.get().defaultBlockState());
        load(new ItemStack(ModItems.RAW_LEAD.get()), new ItemStack(Items.CHARCOAL));
        // Breaking the base also removes the core, and both blocks and the loaded stacks drop as
        // items.
        player.gameMode.destroyBlock(BASE);
        assertTrue(level.getBlockState(CORE).isAir());
        // Base, core, raw lead and charcoal.
        assertEquals(4, level.getEntitiesOfClass(ItemEntity.class, new AABB(BASE).inflate(2)).size());
    }

    @Test
    void chimneyTankFullSetsFilledAndSneakFlushEmptiesIt() {
        buildBlastFurnace();
        // A full bucket of coal tar fills the chimney tank, which sets FILLED and makes the
        // smelter report chimney_full.
        useOn(CHIMNEY, filled(ModItems.IRON_BUCKET.get(), ModFluids.COAL_TAR.get()));
        assertTrue(level.getBlockState(CHIMNEY).getValue(BlastFurnaceChimneyBlock.FILLED));
        assertEquals("chimney_full", smelter().getStatus());

        // Sneaking with an empty hand on the chimney flushes the tar.
        player.setShiftKeyDown(true);
        useOn(CHIMNEY, ItemStack.EMPTY);
        assertFalse(level.getBlockState(CHIMNEY).getValue(BlastFurnaceChimneyBlock.FILLED));
        assertEquals(0, fluid(CHIMNEY, ModFluids.COAL_TAR.get()));
    }

    @Test
    void boostsStopAtMaxHeatWhichEachChimneyAboveTheFirstRaises() {
        buildBlastFurnace();
        // A second chimney raises the cap to 1600.
        place(CHIMNEY.above(), ModBlocks.BLAST_FURNACE_CHIMNEY.get().defaultBlockState());
        load(new ItemStack(Items.CHARCOAL));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        // Seventy bellows uses at 25 each would go past 1600, so reading exactly 1600 shows the
        // cap. A fresh bellows is used each time, so wear plays no part.
        for (int i = 0; i < 70; i++) useOn(BASE, new ItemStack(ModItems.BAG_BELLOWS.get()));
        assertEquals(1600, smelter().getHeat().getCurrentHeat());
    }

    @Test
    void airPumpNeedsAPumpableSideAStickOrBambooAndALitBase() {
        place(BASE, Blocks.STONE.defaultBlockState());
        // Stone is not a pumpable side, so no pump is placed.
        useOn(BASE, Direction.EAST, new ItemStack(ModItems.AIR_PUMP_ITEM.get()));
        assertTrue(level.getBlockState(PUMP).isAir());

        buildBlastFurnace();
        useOn(BASE, Direction.EAST, new ItemStack(ModItems.AIR_PUMP_ITEM.get()));
        load(new ItemStack(Items.CHARCOAL));
        // The charcoal is loaded and ticked but never lit, so neither the stick pump nor the
        // bellows adds heat, and the bellows takes no wear.
        runTicks(1);
        useOn(PUMP, new ItemStack(Items.STICK));
        ItemStack bellows = new ItemStack(ModItems.BAG_BELLOWS.get());
        useOn(BASE, bellows);
        assertEquals(0, smelter().getHeat().getCurrentHeat());
        assertEquals(0, bellows.getDamageValue());

        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        // The base is now lit, but charcoal is not a pumping tool, and no tick has run since
        // lighting, so the heat stays 0.
        useOn(PUMP, new ItemStack(Items.CHARCOAL));
        assertEquals(0, smelter().getHeat().getCurrentHeat());

        // Breaking the base also removes the pump beside it.
        player.gameMode.destroyBlock(BASE);
        assertTrue(level.getBlockState(PUMP).isAir());
    }

    @Test
    void castNeedsAResultForTheFluidAndTheFullAmount() {
        buildBlastFurnace();
        useOn(CORE, filled(ModItems.IRON_BUCKET.get(), ModFluids.MOLTEN_IRON.get()));
        // With 1000 molten iron in the core, the wire cast leaves the tank untouched.
        useOn(CORE, new ItemStack(ModItems.WIRE_CAST.get()));
        assertEquals(1000, fluid(CORE, ModFluids.MOLTEN_IRON.get()));

        // The first block cast takes 900 of the 1000. The second finds only 100 and takes nothing,
        // so exactly one iron block is made.
        useOn(CORE, new ItemStack(ModItems.BLOCK_CAST.get()));
        useOn(CORE, new ItemStack(ModItems.BLOCK_CAST.get()));
        assertEquals(100, fluid(CORE, ModFluids.MOLTEN_IRON.get()));
        assertTrue(player.getInventory().contains(new ItemStack(Items.IRON_BLOCK)));
    }

    @Test
    void emptyStrawWhistlesAndSneakingCyclesAllShapesRound() {
        ItemStack straw = new ItemStack(ModItems.IRON_STRAW.get());
        // An empty straw fails and starts no use.
        assertEquals(InteractionResult.FAIL, use(straw));
        assertFalse(player.isUsingItem());

        player.setShiftKeyDown(true);
        // Cycling once per GlassShape value comes back round to BOTTLE.
        for (int i = 0; i < GlassShape.values().length; i++) use(straw);
        assertEquals(GlassShape.BOTTLE, straw.get(ModDataComponents.GLASS_SHAPE.get()));
    }

    private void buildBlastFurnace() {
        // The three blocks are placed from the bottom up.
        place(BASE, ModBlocks.BLAST_FURNACE_BASE.get().defaultBlockState());
        place(CORE, ModBlocks.BLAST_FURNACE_CORE.get().defaultBlockState());
        place(CHIMNEY, ModBlocks.BLAST_FURNACE_CHIMNEY.get().defaultBlockState());
    }

    /** A blast furnace with raw lead and charcoal, lit and left until the lead (325 heat) has melted. */
    private void smeltLead() {
        buildBlastFurnace();
        load(new ItemStack(ModItems.RAW_LEAD.get()), new ItemStack(Items.CHARCOAL, 8));
        useOn(BASE, new ItemStack(Items.FLINT_AND_STEEL));
        // Checks that the base caught fire before the long wait, so a failed light shows up here
        // rather than as a missing melt.
        assertTrue(level.getBlockState(BASE).getValue(IgnitableBlock.LIT));
        runTicks(3600);
    }

    /** Opens the smelter's menu with a click on the core and puts the stacks in slots 0.., the last in the fuel slot 4. */
    private void load(ItemStack... stacks) {
        // An empty-handed click on the assembled core opens the smelter menu.
        useOn(CORE, ItemStack.EMPTY);
        AbstractContainerMenu menu = player.containerMenu;
        for (int i = 0; i < stacks.length; i++) {
            menu.setCarried(stacks[i]);
            // Every stack but the last goes to slot i, and the last goes to fuel slot 4. For
            // example, load(lead, charcoal) puts the lead in 0 and the charcoal in 4, and a single
            // stack goes straight to 4.
            menu.clicked(i == stacks.length - 1 ? 4 : i, 0, ClickType.PICKUP, player);
        }
        // Closing the menu lets later clicks on blocks start from the player's own menu.
        player.closeContainer();
    }

    private SmelterBlockEntity smelter() {
        return (SmelterBlockEntity) level.getBlockEntity(CORE);
    }

    /** The amount of the fluid in the block's tank, 0 when it holds another. */
    private int fluid(BlockPos pos, ModFluid fluid) {
        FluidStorage storage = ((FluidStoring) level.getBlockEntity(pos)).getFluidStorage(null);
        // Fluids are compared by identity, so a tank holding any other fluid reads as 0.
        return storage.getFluidType() == fluid ? storage.getAmount() : 0;
    }

    private static ItemStack filled(Item vessel, ModFluid fluid) {
        ItemStack stack = new ItemStack(vessel);
        ((FluidStorageItem) vessel).fillCompleteWith(stack, fluid);
        return stack;
    }
}
