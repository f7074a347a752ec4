/*
 * Exercises the mod's machines and power blocks on a test host: grinder, sieve, disk generator,
 * wires, light bulbs and the electromagnetic coil. Tests place blocks, insert parts with useOn,
 * and turn cranks through click, which builds a hit at an exact point on a face while the player
 * looks west. They then advance ticks and check block-entity fields and block-state properties.
 * Power goes from a cranked generator through WireNetwork to bulbs, whose stored power f3 sees
 * drain by one each tick; items() gathers dropped items for the drop checks.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.gallalin.stoneworld.block.LightBulbBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.SieveBlock;
import com.gallalin.stoneworld.block.WallWireBlock;
import com.gallalin.stoneworld.block.WireBlock;
import com.gallalin.stoneworld.blockentity.DiskGeneratorBlockEntity;
import com.gallalin.stoneworld.blockentity.ElectromagneticCoilBlockEntity;
import com.gallalin.stoneworld.blockentity.GrinderBlockEntity;
import com.gallalin.stoneworld.blockentity.LightBulbBlockEntity;
import com.gallalin.stoneworld.blockentity.SieveBlockEntity;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.power.WireNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/**
 * Jobs F1-F5: grinder, sieve, disk generator, wires and light bulbs, electromagnetic coil.
 */
class PowerTest extends HostTestBase {
    /**
     * The grinder's fixed spot; crankGrinder aims its clicks here.
     */
    private static final BlockPos GRINDER = new BlockPos(2, 0, 0);
    /**
     * The generator's base; its crank sits in the block above, which is where the helpers click.
     */
    private static final BlockPos BASE = new BlockPos(0, 1, 0);

    @Test
    void f1GrinderGrindsWithWheelAndCrank() {
        place(GRINDER, ModBlocks.GRINDER.get().defaultBlockState());
        // Wheel, then crank, each inserted by using it on the grinder.
        useOn(GRINDER, new ItemStack(ModItems.GRINDING_WHEEL.get()));
        useOn(GRINDER, new ItemStack(ModItems.HAND_CRANK.get()));
        // A click away from the crank opens the menu; the cane in hand is shift-clicked into the input.
        useOn(GRINDER, new ItemStack(Items.SUGAR_CANE));
        player.containerMenu.clicked(2 + 27, 0, ClickType.QUICK_MOVE, player);
        GrinderBlockEntity grinder = (GrinderBlockEntity) level.getBlockEntity(GRINDER);
        assertTrue(grinder.getInput().is(Items.SUGAR_CANE));

        // The last of a crank's ticks stops the turn, so a crank grinds 19 ticks: six for the 100.
        for (int i = 0; i < 6; i++) {
            assertEquals(InteractionResult.SUCCESS, crankGrinder(ItemStack.EMPTY));
            runTicks(Stoneworld.SEC);
        }
        assertTrue(grinder.getInput().isEmpty());
        assertTrue(grinder.getOutput().is(Items.SUGAR));
        // Grinding one cane costs the item in slot 0 one point of wear.
        assertEquals(1, grinder.getItem(0).getDamageValue());
    }

    @Test
    void f2SieveSiftsIntoRandomOutputs() {
        BlockPos pos = new BlockPos(2, 0, 0);
        place(pos, ModBlocks.SIEVE.get().defaultBlockState());
        useOn(pos, new ItemStack(ModItems.MESH.get()));
        // The tick lets the block state show the inserted mesh.
        runTicks(1);
        assertEquals(SieveBlock.MeshType.BASIC, level.getBlockState(pos).getValue(SieveBlock.MESH));
        // Each gravel takes 16 clicks; outputs are rolled, so sift until something fell out.
        for (int round = 0; round < 30 && items().isEmpty(); round++) {
            assertEquals(InteractionResult.SUCCESS, useOn(pos, new ItemStack(Items.GRAVEL)));
            // SIEVE_CLICKS empty-handed clicks sift one gravel; each round checks that the gravel
            // was used up.
            for (int click = 0; click < SieveBlockEntity.SIEVE_CLICKS; click++) useOn(pos, ItemStack.EMPTY);
            assertTrue(((SieveBlockEntity) level.getBlockEntity(pos)).getInput().isEmpty());
        }
        List<Item> gravelOutputs = List.of(ModItems.PEBBLE.get(), Items.FLINT, Items.IRON_NUGGET, Items.GOLD_NUGGET, ModItems.SILVER_NUGGET.get());
        assertFalse(items().isEmpty());
        // Every drop must be one of the five gravel outputs; the offending item is printed on
        // failure.
        for (ItemEntity drop : items()) assertTrue(gravelOutputs.contains(drop.getItem().getItem()), drop.getItem().toString());
    }

    @Test
    void f3DiskGeneratorPowersTheNetworkForASecond() {
        DiskGeneratorBlockEntity generator = placeGenerator();
        BlockPos bulb = BASE.relative(Direction.EAST);
        place(bulb, ModBlocks.LIGHT_BULB_BLOCK.get().defaultBlockState());
        assertEquals(InteractionResult.SUCCESS, crankGenerator());
        // A crank sets the turn to one second of ticks, which counts down to 0.
        assertEquals(Stoneworld.SEC, generator.getTurnTicks());

        runTicks(Stoneworld.SEC);
        assertEquals(0, generator.getTurnTicks());
        assertTrue(level.getBlockState(bulb).getValue(LightBulbBlock.POWERED));
        LightBulbBlockEntity lightBulb = (LightBulbBlockEntity) level.getBlockEntity(bulb);
        int power = lightBulb.getCurrentPower();
        runTicks(10);
        // Ten ticks cost ten units: once the generator stops, the bulb's store drains one per
        // tick.
        assertEquals(power - 10, lightBulb.getCurrentPower());
    }

    @Test
    void f4WiresCarryPowerToLightBulbs() {
        DiskGeneratorBlockEntity generator = placeGenerator();
        for (BlockPos stone : List.of(new BlockPos(1, 0, 0), new BlockPos(2, 0, 0), new BlockPos(3, 2, 0), new BlockPos(2, 4, 0))) {
            place(stone, Blocks.STONE.defaultBlockState());
        }
        // Two floor wires, one on the wall's west face above them and one under the ceiling block.
        useOn(new BlockPos(1, 0, 0), Direction.UP, new ItemStack(ModItems.COPPER_WIRE.get()));
        useOn(new BlockPos(2, 0, 0), Direction.UP, new ItemStack(ModItems.COPPER_WIRE.get()));
        useOn(new BlockPos(3, 2, 0), Direction.WEST, new ItemStack(ModItems.COPPER_WIRE.get()));
        useOn(new BlockPos(2, 4, 0), Direction.DOWN, new ItemStack(ModItems.COPPER_WIRE.get()));
        // Bulbs south of the floor wire at (1, 1, 0) and of the ceiling wire at (2, 3, 0).
        place(new BlockPos(1, 1, 1), ModBlocks.LIGHT_BULB_BLOCK.get().defaultBlockState());
        place(new BlockPos(2, 3, 1), ModBlocks.LIGHT_BULB_BLOCK.get().defaultBlockState());
        runTicks(1);

        BlockState floorWire = level.getBlockState(new BlockPos(1, 1, 0));
        // The floor wire at (1, 1, 0) joins the other floor wire east and the generator west with
        // SIDE, and the bulb south with EXTENDED.
        assertEquals(WireBlock.ConnectionType.SIDE, floorWire.getValue(WireBlock.EAST));
        assertEquals(WireBlock.ConnectionType.SIDE, floorWire.getValue(WireBlock.WEST));
        assertEquals(WireBlock.ConnectionType.EXTENDED, floorWire.getValue(WireBlock.SOUTH));
        // The wall wire sits at (2, 2, 0) facing west, and the ceiling wire at (2, 3, 0) faces
        // down.
        assertEquals(Direction.WEST, level.getBlockState(new BlockPos(2, 2, 0)).getValue(WallWireBlock.FACING));
        assertEquals(Direction.DOWN, level.getBlockState(new BlockPos(2, 3, 0)).getValue(WireBlock.FACING));
        crankGenerator();
        runTicks(2);
        // After two ticks the generator is still turning, yet both bulbs are already lit through
        // the wires.
        assertTrue(generator.getTurnTicks() > 0);
        assertTrue(level.getBlockState(new BlockPos(1, 1, 1)).getValue(LightBulbBlock.POWERED));
        assertTrue(level.getBlockState(new BlockPos(2, 3, 1)).getValue(LightBulbBlock.POWERED));
    }

    @Test
    void f5CoilInAThunderstormBecomesAMagnet() {
        BlockPos pos = new BlockPos(0, 300, 0);
        place(pos.below(), Blocks.STONE.defaultBlockState());
        place(pos, ModBlocks.ELECTROMAGNETIC_COIL.get().defaultBlockState());
        // Rain and thunder both on, for 6000 ticks.
        level.setWeatherParameters(0, 6000, true, true);
        // A strike is rolled (50%) every ten seconds.
        for (int i = 0; i < 30 * 201 && !level.getBlockState(pos).isAir(); i++) runTicks(1);
        assertTrue(level.getBlockState(pos).isAir());
        assertTrue(level.getAllEntities().stream().anyMatch(LightningBolt.class::isInstance));
        assertTrue(items().stream().anyMatch(drop -> drop.getItem().is(ModItems.MAGNETIZED_IRON_ROD.get())));
    }

    // --- rules

    @Test
    void grinderTakesPartsOutWhenSneakingAndGrindsOnlyAssembled() {
        place(GRINDER, ModBlocks.GRINDER.get().defaultBlockState());
        GrinderBlockEntity grinder = (GrinderBlockEntity) level.getBlockEntity(GRINDER);
        useOn(GRINDER, new ItemStack(ModItems.GRINDING_WHEEL.get()));
        // Without a crank the aimed click opens the menu instead of turning.
        crankGrinder(ItemStack.EMPTY);
        assertEquals(0, grinder.getTurnTicks());
        assertEquals("nocrank", grinder.getStaus());

        useOn(GRINDER, new ItemStack(ModItems.HAND_CRANK.get()));
        player.setShiftKeyDown(true);
        // A sneaking empty click takes the wheel first and leaves the crank.
        useOn(GRINDER, ItemStack.EMPTY);
        assertFalse(grinder.hasWheel());
        assertTrue(grinder.hasCrank());
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.GRINDING_WHEEL.get())));
        // The wheel went to the hand's slot, which the next click empties: click from the next slot.
        player.getInventory().selected = 1;
        useOn(GRINDER, ItemStack.EMPTY);
        assertFalse(grinder.hasCrank());
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.HAND_CRANK.get())));
    }

    @Test
    void grinderWheelBreaksAndBlockedOutputStopsGrinding() {
        place(GRINDER, ModBlocks.GRINDER.get().defaultBlockState());
        GrinderBlockEntity grinder = (GrinderBlockEntity) level.getBlockEntity(GRINDER);
        ItemStack wheel = new ItemStack(ModItems.GRINDING_WHEEL.get());
        // One point short of breaking, so the next wear breaks the wheel.
        wheel.setDamageValue(wheel.getMaxDamage() - 1);
        useOn(GRINDER, wheel);
        useOn(GRINDER, new ItemStack(ModItems.HAND_CRANK.get()));
        // Two canes in slot 2 and a full stack of sugar in slot 3 leave no room for output.
        grinder.setItem(2, new ItemStack(Items.SUGAR_CANE, 2));
        grinder.setItem(3, new ItemStack(Items.SUGAR, 64));
        crankGrinder(ItemStack.EMPTY);
        runTicks(1);
        // With the output blocked, the crank turns but progress stays 0.
        assertEquals("blockedoutput", grinder.getStaus());
        assertEquals(0, grinder.getProgress());

        grinder.setItem(3, ItemStack.EMPTY);
        for (int i = 0; i < 6; i++) {
            crankGrinder(ItemStack.EMPTY);
            runTicks(Stoneworld.SEC);
        }
        // The grind still puts sugar out, but the wheel's last point breaks it, leaving the status
        // nowheel.
        assertTrue(grinder.getOutput().is(Items.SUGAR));
        assertFalse(grinder.hasWheel());
        assertEquals("nowheel", grinder.getStaus());
    }

    @Test
    void sieveTakesOnlySiftablesOnAMeshAndGivesTheMeshBack() {
        BlockPos pos = new BlockPos(2, 0, 0);
        place(pos, ModBlocks.SIEVE.get().defaultBlockState());
        SieveBlockEntity sieve = (SieveBlockEntity) level.getBlockEntity(pos);
        // Without a mesh the gravel is refused with CONSUME and not taken.
        assertEquals(InteractionResult.CONSUME, useOn(pos, new ItemStack(Items.GRAVEL)));
        assertTrue(sieve.getInput().isEmpty());

        useOn(pos, new ItemStack(ModItems.MESH.get()));
        // Cobblestone is not taken into the sieve, nor placed as a block on top of it.
        useOn(pos, new ItemStack(Items.COBBLESTONE));
        assertTrue(sieve.getInput().isEmpty());
        assertTrue(level.getBlockState(pos.above()).isAir());
        assertEquals(InteractionResult.SUCCESS, useOn(pos, new ItemStack(Items.GRAVEL)));
        // One empty-handed click moves the progress to 1.
        useOn(pos, ItemStack.EMPTY);
        assertEquals(1, sieve.getProgress());

        player.setShiftKeyDown(true);
        // A sneaking empty click takes the mesh back; the tick lets the block state show NONE.
        useOn(pos, ItemStack.EMPTY);
        runTicks(1);
        assertFalse(sieve.hasMesh());
        assertEquals(SieveBlock.MeshType.NONE, level.getBlockState(pos).getValue(SieveBlock.MESH));
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.MESH.get())));
    }

    @Test
    void generatorPartsComeOutWhenSneakingAndItNeedsBothToTurn() {
        DiskGeneratorBlockEntity generator = placeGenerator();
        player.setShiftKeyDown(true);
        // A sneaking empty click on the crank block takes the disk out.
        useOn(BASE.above(), ItemStack.EMPTY);
        assertFalse(generator.hasDisk());
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.COPPER_DISK.get())));
        player.setShiftKeyDown(false);
        // Without its disk the generator does not turn when cranked.
        crankGenerator();
        assertEquals(0, generator.getTurnTicks());
    }

    @Test
    void aGeneratorAlwaysSpillsItsPartsButOnlyAPickaxeGetsItBack() {
        placeGenerator();
        // Breaking the crank block takes the base too; bare-handed, that leaves exactly two drops
        // and no generator item.
        player.gameMode.destroyBlock(BASE.above());
        assertTrue(level.getBlockState(BASE).isAir());
        assertEquals(2, items().size());
        assertTrue(items().stream().noneMatch(drop -> drop.getItem().is(ModItems.DISK_GENERATOR_ITEM.get())));

        placeGenerator();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE_PICKAXE));
        // With a stone pickaxe exactly one generator item drops; the earlier drops are still
        // counted by items() but none of them is one.
        player.gameMode.destroyBlock(BASE.above());
        assertEquals(1, items().stream().filter(drop -> drop.getItem().is(ModItems.DISK_GENERATOR_ITEM.get())).count());
    }

    @Test
    void wiresNeedSupportAndDropCopperWire() {
        BlockPos floor = new BlockPos(2, 0, 0);
        // Nothing to hang on: the item places nothing.
        assertEquals(InteractionResult.FAIL, useOn(floor, Direction.UP, new ItemStack(ModItems.COPPER_WIRE.get())));
        place(floor, Blocks.STONE.defaultBlockState());
        ItemStack wire = new ItemStack(ModItems.COPPER_WIRE.get(), 2);
        useOn(floor, Direction.UP, wire);
        // Placing on the stone uses one of the two wires.
        assertEquals(1, wire.getCount());
        assertInstanceOf(WireBlock.class, level.getBlockState(floor.above()).getBlock());
        // A block already beside the clicked face stays.
        place(floor.relative(Direction.EAST), Blocks.COBBLESTONE.defaultBlockState());
        assertEquals(InteractionResult.FAIL, useOn(floor, Direction.EAST, wire));
        assertTrue(level.getBlockState(floor.relative(Direction.EAST)).is(Blocks.COBBLESTONE));

        player.gameMode.destroyBlock(floor);
        // The tick lets the wire react to its lost support; it is removed and drops copper wire.
        runTicks(1);
        assertTrue(level.getBlockState(floor.above()).isAir());
        assertTrue(items().stream().anyMatch(drop -> drop.getItem().is(ModItems.COPPER_WIRE.get())));
    }

    @Test
    void networkSplitsPowerEvenlyAndHandsOutNoMoreThanItGets() {
        BlockPos wire = new BlockPos(5, 1, 0);
        place(wire.below(), Blocks.STONE.defaultBlockState());
        // A single wire on stone at (5, 1, 0), with bulbs touching it on its north, south and east
        // sides.
        place(wire, ModBlocks.WIRE_BLOCK.get().defaultBlockState());
        List<BlockPos> bulbs = List.of(wire.relative(Direction.NORTH), wire.relative(Direction.SOUTH), wire.relative(Direction.EAST));
        for (BlockPos bulb : bulbs) place(bulb, ModBlocks.LIGHT_BULB_BLOCK.get().defaultBlockState());
        // This bulb is two blocks west, with a gap between it and the wire.
        place(wire.relative(Direction.WEST, 2), ModBlocks.LIGHT_BULB_BLOCK.get().defaultBlockState());

        // 10 over three bulbs gives 3 each by integer division; the leftover 1 goes nowhere.
        WireNetwork.distributePower(level, wire, 10);
        for (BlockPos bulb : bulbs) assertEquals(3, ((LightBulbBlockEntity) level.getBlockEntity(bulb)).getCurrentPower());
        // Not joined to the wire: no share.
        assertEquals(0, ((LightBulbBlockEntity) level.getBlockEntity(wire.relative(Direction.WEST, 2))).getCurrentPower());
        // 2 FE over three bulbs rounds to no share, so nothing is handed out.
        WireNetwork.distributePower(level, wire, 2);
        for (BlockPos bulb : bulbs) assertEquals(3, ((LightBulbBlockEntity) level.getBlockEntity(bulb)).getCurrentPower());
    }

    @Test
    void lightBulbGoesDarkWhenItsPowerIsSpent() {
        BlockPos pos = new BlockPos(2, 0, 0);
        place(pos, ModBlocks.LIGHT_BULB_BLOCK.get().defaultBlockState());
        ((LightBulbBlockEntity) level.getBlockEntity(pos)).onPowerReceived(2);
        runTicks(2);
        assertTrue(level.getBlockState(pos).getValue(LightBulbBlock.POWERED));
        runTicks(1);
        assertFalse(level.getBlockState(pos).getValue(LightBulbBlock.POWERED));
    }

    @Test
    void coilWaitsOnlyHighUnderOpenSkyInThunderAndOffMetal() {
        BlockPos pos = new BlockPos(0, 200, 0);
        place(pos.below(), Blocks.STONE.defaultBlockState());
        place(pos, ModBlocks.ELECTROMAGNETIC_COIL.get().defaultBlockState());
        ElectromagneticCoilBlockEntity coil = (ElectromagneticCoilBlockEntity) level.getBlockEntity(pos);
        // Rain without thunder: not ready.
        level.setWeatherParameters(0, 6000, true, false);
        assertFalse(coil.isPreparedForLightning(level));
        level.setWeatherParameters(0, 6000, true, true);
        assertTrue(coil.isPreparedForLightning(level));

        // Iron under the coil makes it not ready; stone under it again restores the setup.
        place(pos.below(), Blocks.IRON_BLOCK.defaultBlockState());
        assertFalse(coil.isPreparedForLightning(level));
        place(pos.below(), Blocks.STONE.defaultBlockState());
        // A block at (16, 205, 0), 16 east and 5 above the coil, also makes it not ready.
        place(pos.offset(16, 5, 0), Blocks.STONE.defaultBlockState());
        assertFalse(coil.isPreparedForLightning(level));

        // A coil at y 119, with thunder still on, is not ready.
        BlockPos low = new BlockPos(40, 119, 0);
        place(low, ModBlocks.ELECTROMAGNETIC_COIL.get().defaultBlockState());
        assertFalse(((ElectromagneticCoilBlockEntity) level.getBlockEntity(low)).isPreparedForLightning(level));
    }

    // --- helpers

    /** A click on the grinder's crank (north-facing: the thin east face, near the centre), looking west. */
    private InteractionResult crankGrinder(ItemStack stack) {
        // The hit point is 0.625 along x and centred in y and z; the grinder tells crank clicks
        // from menu clicks by this point.
        return click(GRINDER, Direction.EAST, new Vec3(GRINDER.getX() + 0.625, GRINDER.getY() + 0.5, GRINDER.getZ() + 0.5), stack);
    }

    /** A click on the generator's crank, at the corner above its base, looking west. */
    private InteractionResult crankGenerator() {
        // The hit point is at the bottom of the crank block (BASE.getY() + 1.0), 0.1 in from its
        // north edge.
        return click(BASE.above(), Direction.EAST, new Vec3(BASE.getX() + 0.625, BASE.getY() + 1.0, BASE.getZ() + 0.1), ItemStack.EMPTY);
    }

    private InteractionResult click(BlockPos pos, Direction face, Vec3 at, ItemStack stack) {
        // A yaw of 90 faces west for the click and is put back to 0, so later useOn calls see the
        // default facing.
        player.setYRot(90);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        InteractionResult result = player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(at, face, pos, false));
        player.setYRot(0);
        return result;
    }

    /** A north-facing disk generator at BASE with a copper disk and a hand crank in it. */
    private DiskGeneratorBlockEntity placeGenerator() {
        // The disk goes into the base and the crank into the block above; the tests break that
        // upper block to remove the whole generator.
        place(BASE, ModBlocks.DISK_GENERATOR.get().defaultBlockState());
        useOn(BASE, new ItemStack(ModItems.COPPER_DISK.get()));
        useOn(BASE.above(), new ItemStack(ModItems.HAND_CRANK.get()));
        return (DiskGeneratorBlockEntity) level.getBlockEntity(BASE);
    }

    private List<ItemEntity> items() {
        // Every item entity in the level, including drops left by earlier steps of the same test.
        return level.getAllEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }
}
