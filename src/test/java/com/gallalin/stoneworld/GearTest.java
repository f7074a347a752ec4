/*
 * Tests gas mask refilling, glasses, fur insulation, tooltips, item properties, the brown bear,
 * the rope trap, toilet seats and the drying rack in the host world from HostTestBase. Before each
 * test, freshHud clears the action bar and, through reflection, the static message queue and
 * current message of ClientMessageQueue, so action-bar checks see only that test's output. The
 * helpers go through real game paths: craft fills the player's 2x2 grid and clicks the result
 * slot, and openBasketWith places and opens a wicker basket. tooltipAt renders the open screen
 * with a recording GuiGraphics to capture the drawn text. Durations are counted in ticks using SEC
 * and MIN.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.armor.GasMaskArmor;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.ToiletBlock;
import com.gallalin.stoneworld.blockentity.ItemStoringBlockEntity;
import com.gallalin.stoneworld.blockentity.RopeTrapStorageEntity;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.data.SpoilData;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.BrownBearEntity;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.entity.SeatEntity;
import com.gallalin.stoneworld.entity.renderer.BrownBearRenderer;
import com.gallalin.stoneworld.events.CraftingEventHandler;
import com.gallalin.stoneworld.events.ItemPropertyHandler;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.CharcoalTankItem;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs L9, L11, L12 and M1-M4: gas mask, glasses and insulation; tooltips; item properties; the
 * brown bear; the rope trap; seats; the drying rack.
 */
class GearTest extends HostTestBase {
    /**
     * Ticks per second and per minute at 20 ticks a second: 20 and 1200.
     */
    private static final int SEC = 20, MIN = 1200;
    /**
     * Blocks placed by clicking FLOOR's top land at ON_FLOOR, (2, 0, 0).
     */
    private static final BlockPos FLOOR = new BlockPos(2, -1, 0), ON_FLOOR = FLOOR.above();

    // A fresh client: the action bar is empty and the mod's HUD queue (client-side static state)
    // holds nothing from earlier tests.
    @BeforeEach
    void freshHud() throws ReflectiveOperationException {
        Minecraft.getInstance().gui.setOverlayMessage(null, false);
        // The reflected field names must match ClientMessageQueue's fields, or getDeclaredField
        // throws. The fields are static, so get and set take null as the instance.
        Field queue = ClientMessageQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((Queue<?>) queue.get(null)).clear();
        Field current = ClientMessageQueue.class.getDeclaredField("currentMessage");
        current.setAccessible(true);
        current.set(null, null);
    }

    private String actionBar() {
        Component message = Minecraft.getInstance().gui.overlayMessageString;
        // Returns null while nothing is shown, which the glasses test relies on before the glasses
        // go on.
        return message == null ? null : message.getString();
    }

    private static int charge(ItemStack stack) {
        // Unboxing to int throws if get returns null.
        return stack.get(ModDataComponents.FILTER_CHARGE.get());
    }

    /** Puts the inputs in the player's 2x2 crafting grid and takes the result. */
    private ItemStack craft(ItemStack... inputs) {
        for (int i = 0; i < inputs.length; i++) {
            // Slot 0 of the inventory menu is the crafting result and slots 1 to 4 the grid, so
            // craft(salt, beef) puts salt in 1 and beef in 2.
            player.inventoryMenu.slots.get(1 + i).set(inputs[i]);
        }
        // Picking up from the result slot crafts and puts the result on the cursor, which is then
        // returned.
        player.inventoryMenu.clicked(0, 0, ClickType.PICKUP, player);
        return player.inventoryMenu.getCarried();
    }

    // ---- L9 gas mask, glasses, insulation

    @Test
    void l9GasMaskRefillsFromACharcoalTank() {
        ItemStack mask = new ItemStack(ModItems.GAS_MASK.get());
        mask.set(ModDataComponents.FILTER_CHARGE.get(), 0);
        player.setItemSlot(EquipmentSlot.HEAD, mask);
        ItemStack tank = new ItemStack(ModItems.CHARCOAL_TANK.get());
        // Slot 9 is the first main-inventory slot past the hotbar.
        player.getInventory().setItem(9, tank);
        runTicks(10);
        // Ten ticks move 10 * SEC = 200 charge from tank to mask, a rate of SEC per tick.
        assertEquals(10 * SEC, charge(mask));
        assertEquals(CharcoalTankItem.MAX_FILTER_CHARGE - 10 * SEC, charge(tank));
        // MAX / SEC more ticks would carry the mask past its maximum, so reading exactly the
        // maximum, and the tank down by just that much, shows the transfer stops at the cap.
        runTicks(GasMaskArmor.MAX_FILTER_CHARGE / SEC);
        assertEquals(GasMaskArmor.MAX_FILTER_CHARGE, charge(mask));
        assertEquals(CharcoalTankItem.MAX_FILTER_CHARGE - GasMaskArmor.MAX_FILTER_CHARGE, charge(tank));
    }

    @Test
    void emptyTanksAreSkipped() {
        ItemStack mask = new ItemStack(ModItems.GAS_MASK.get());
        mask.set(ModDataComponents.FILTER_CHARGE.get(), 0);
        player.setItemSlot(EquipmentSlot.HEAD, mask);
        ItemStack empty = new ItemStack(ModItems.CHARCOAL_TANK.get()), charged = new ItemStack(ModItems.CHARCOAL_TANK.get());
        empty.set(ModDataComponents.FILTER_CHARGE.get(), 0);
        player.getInventory().setItem(9, empty);
        player.getInventory().setItem(10, charged);
        // Within one tick the empty tank in slot 9 is passed over and the charged one in slot 10
        // gives SEC.
        runTicks(1);
        assertEquals(SEC, charge(mask));
        assertEquals(CharcoalTankItem.MAX_FILTER_CHARGE - SEC, charge(charged));
    }

    @Test
    void glassesShowTheBlockLookedAtOnTheActionBar() {
        place(new BlockPos(2, 1, 0), ModBlocks.POT_BLOCK.get().defaultBlockState());
        // Yaw -90 faces east, toward the pot at x = 2.
        player.setYRot(-90);
        runTicks(1);
        // Without glasses, nothing reaches the action bar.
        assertNull(actionBar());
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GLASSES.get()));
        runTicks(1);
        assertEquals("Pot [Volume: 0/4000mb]", actionBar());
    }

    @Test
    void glassesShowTheHealthOfTheMobLookedAt() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GLASSES.get()));
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(2.5, 0, 0.5);
        level.addFreshEntity(cow);
        player.setYRot(-90);
        // Pitched 30 degrees down to look at the cow on the ground. Only the suffix is checked,
        // since the line starts with the mob's name.
        player.setXRot(30);
        runTicks(1);
        assertTrue(actionBar().endsWith(" [Health: 10.0/10.0]"), actionBar());
    }

    @Test
    void furArmorKeepsThePlayerFromTheCold() {
        // A biome of -0.4 counts -2: fur helmet 4 - 2 = 2 is cold, with the chestplate 6 is not.
        Holder<Biome> frozen = Holder.direct(new Biome(-0.4F, true));
        // Every position in the chunk at the origin gets the frozen biome. The lambda ignores the
        // sampler, so null is passed for it.
        level.getChunkAt(BlockPos.ZERO).fillBiomesFromNoise((x, y, z, sampler) -> frozen, null);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.FUR_HELMET.get()));
        runTicks(1);
        assertTrue(player.hasEffect(ModEffects.COLD.getHolder().get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.FUR_CHESTPLATE.get()));
        runTicks(1);
        // Adding the chestplate lifts insulation from 2 to 6, and the cold effect is gone after
        // one tick.
        assertFalse(player.hasEffect(ModEffects.COLD.getHolder().get()));
    }

    // ---- L11 tooltips

    @Test
    void l11TooltipsShowInsulationPropertiesSpoilTimeAndFormula() {
        ItemStack beef = new ItemStack(Items.BEEF);
        ItemPropertyHelper.add(beef, "salted");
        openBasketWith(new ItemStack(ModItems.FUR_HELMET.get()), beef, testTube(ModFluids.NITRIC_ACID.get()));
        assertEquals(List.of("Fur Helmet", "Insulation: 4"), tooltipAt(0));
        assertEquals(List.of("Salted", "Spoils in 5 min"), tooltipAt(1).subList(1, 3));
        // The test tube shows its fluid, amount and chemical formula.
        assertEquals(List.of("Glass Test Tube", "Nitric Acid", "100mb", "HNO₃"), tooltipAt(2));
    }

    @Test
    void tooltipsLeaveOutNoInsulationAndUnknownFormulas() {
        openBasketWith(new ItemStack(ModItems.GLASSES.get()), testTube(ModFluids.VINEGAR.get()));
        assertEquals(List.of("Glasses"), tooltipAt(0));
        // Glasses have no insulation line, and vinegar has no formula line.
        assertEquals(List.of("Glass Test Tube", "Vinegar", "100mb"), tooltipAt(1));
    }

    private static ItemStack testTube(ModFluid fluid) {
        ItemStack tube = new ItemStack(ModItems.GLASS_TEST_TUBE.get());
        ((FluidStorageItem) tube.getItem()).fillWith(tube, new ModFluidStack(fluid, 100));
        return tube;
    }

    /** Places a wicker basket holding the stacks and opens it. */
    private void openBasketWith(ItemStack... stacks) {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        // The basket is placed on FLOOR's top and so lands at ON_FLOOR.
        useOn(FLOOR, new ItemStack(ModItems.WICKER_BASKET_ITEM.get()));
        ItemStoringBlockEntity basket = (ItemStoringBlockEntity) level.getBlockEntity(ON_FLOOR);
        for (int i = 0; i < stacks.length; i++) {
            basket.setItem(i, stacks[i]);
        }
        // An empty-handed click opens the filled basket's screen.
        useOn(ON_FLOOR, ItemStack.EMPTY);
    }

    /** The tooltip lines drawn when the open screen renders with the mouse over the menu's slot. */
    private static List<String> tooltipAt(int slot) {
        // Relies on the client's current screen being the basket's container screen; the cast
        // fails otherwise.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Minecraft.getInstance().screen;
        Slot hovered = screen.getMenu().slots.get(slot);
        // 176 by 166 is the standard container background, centred on the screen. Adding its
        // top-left corner to the slot's offset gives the mouse position; with a 400-wide screen,
        // left is (400 - 176) / 2 = 112, so a slot at x 8 is hovered at 120.
        List<String> texts = render(screen, (screen.width - 176) / 2 + hovered.x, (screen.height - 166) / 2 + hovered.y);
        // A render with the mouse at 0, 0 holds only text that is always drawn, such as titles, so
        // removing it leaves the tooltip lines. removeAll also drops any tooltip line equal to
        // such text.
        texts.removeAll(render(screen, 0, 0));
        return texts;
    }

    private static List<String> render(AbstractContainerScreen<?> screen, int mouseX, int mouseY) {
        Texts texts = new Texts();
        screen.render(texts, mouseX, mouseY, 0);
        return texts.texts;
    }

    /**
     * Records the text of every call to this drawString overload, then draws it as usual.
     */
    private static class Texts extends GuiGraphics {
        final List<String> texts = new ArrayList<>();

        @Override
        public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
            texts.add(text.getString());
            return super.drawString(font, text, x, y, color, dropShadow);
        }
    }

    // ---- L12 item properties

    @Test
    void l12SaltingInTheCraftingGridMakesFoodKeepLonger() {
        ItemStack crafted = craft(new ItemStack(ModItems.SALT.get()), new ItemStack(Items.BEEF));
        assertTrue(crafted.is(Items.BEEF));
        assertEquals(List.of("salted"), ItemPropertyHelper.getAll(crafted));
        // Salted beef keeps for six times beef's base spoil time.
        assertEquals(6 * SpoilData.getFor(Items.BEEF).getSpoilTime(), SpoilData.getCurrentTicks(crafted));
        // Both grid inputs are used up by the craft.
        assertTrue(player.inventoryMenu.slots.get(1).getItem().isEmpty() && player.inventoryMenu.slots.get(2).getItem().isEmpty());
    }

    @Test
    void activatedCharcoalChargesAnEmptyTank() {
        ItemStack tank = new ItemStack(ModItems.CHARCOAL_TANK.get());
        tank.set(ModDataComponents.FILTER_CHARGE.get(), 0);
        // Activated charcoal charges an empty tank with MIN, 1200.
        assertEquals(MIN, charge(craft(new ItemStack(ModItems.ACTIVATED_CHARCOAL.get()), tank)));
    }

    @Test
    void propertiesApplyOnceAndOnlyToTaggedItems() {
        ItemStack beef = new ItemStack(Items.BEEF), apple = new ItemStack(Items.APPLE);
        assertTrue(ItemPropertyHandler.apply(beef, level, "smoked"));
        // apply returns false for a property the stack already has.
        assertFalse(ItemPropertyHandler.apply(beef, level, "smoked"));
        // The apple rejects dried but takes poisoned.
        assertFalse(ItemPropertyHandler.apply(apple, level, "dried"));
        assertTrue(ItemPropertyHandler.apply(apple, level, "poisoned"));
        assertEquals(List.of("poisoned"), ItemPropertyHelper.getAll(apple));
        // Smoked beef keeps for eleven times the base spoil time.
        assertEquals(11 * SpoilData.getFor(Items.BEEF).getSpoilTime(), SpoilData.getCurrentTicks(beef));
    }

    @Test
    void craftedResultsTakeTheInputPropertiesTheyCanCarry() {
        ItemStack leather = new ItemStack(Items.LEATHER), beef = new ItemStack(Items.BEEF);
        ItemPropertyHelper.add(leather, "soft");
        ItemPropertyHelper.add(beef, "salted");
        player.inventoryMenu.slots.get(1).set(leather);
        player.inventoryMenu.slots.get(2).set(beef);
        ItemStack result = new ItemStack(Items.BEEF);
        // Slot 1's container is the grid itself, which is passed straight to the handler.
        CraftingEventHandler.transferItemProperties((CraftingContainer) player.inventoryMenu.slots.get(1).container, result);
        // Only salted carries over to the beef result, and the leather's soft does not.
        assertEquals(List.of("salted"), ItemPropertyHelper.getAll(result));
    }

    // ---- M1 brown bear

    @Test
    void m1BrownBearSpawnsFromItsEggAndSalmonCalmsIt() {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        ItemStack egg = new ItemStack(ModItems.BROWN_BEAR_SPAWN_EGG.get());
        useOn(FLOOR, egg);
        // The second entity in the level's list is taken to be the spawned bear.
        BrownBearEntity bear = assertInstanceOf(BrownBearEntity.class, level.getAllEntities().get(1));
        assertTrue(egg.isEmpty());
        assertEquals(30, bear.getHealth());
        assertEquals(6, bear.getAttributeValue(Attributes.ATTACK_DAMAGE));
        runTicks(1);
        // After one tick the bear targets the player.
        assertSame(player, bear.getTarget());

        bear.setHealth(10);
        ItemStack salmon = new ItemStack(Items.SALMON, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, salmon);
        player.interactOn(bear, InteractionHand.MAIN_HAND);
        // One salmon raises health from 10 to 14, uses one of the two, and clears the target.
        assertEquals(14, bear.getHealth());
        assertEquals(1, salmon.getCount());
        assertNull(bear.getTarget());
        // The calm lasts 5 * MIN ticks, and the bear targets the player again within two ticks
        // after that.
        runTicks(5 * MIN);
        assertNull(bear.getTarget());
        runTicks(2);
        assertSame(player, bear.getTarget());
        // The bear's renderer provider builds a BrownBearRenderer.
        assertInstanceOf(BrownBearRenderer.class, EntityRenderers.getProvider(ModEntities.BROWN_BEAR.get()).create(new EntityRendererProvider.Context()));
    }

    @Test
    void feedingWaitsForTheCooldownAndOnlySalmonCalms() {
        BrownBearEntity bear = ModEntities.BROWN_BEAR.get().create(level);
        bear.moveTo(2.5, 0, 0.5);
        level.addFreshEntity(bear);
        bear.setHealth(10);
        ItemStack berries = new ItemStack(Items.SWEET_BERRIES, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, berries);
        player.interactOn(bear, InteractionHand.MAIN_HAND);
        // The second feed is refused: health rises only once, and only one berry is used.
        player.interactOn(bear, InteractionHand.MAIN_HAND);
        assertEquals(14, bear.getHealth());
        assertEquals(1, berries.getCount());
        runTicks(1);
        // Berries heal but do not calm, so after a tick the bear targets the player.
        assertSame(player, bear.getTarget());
    }

    // ---- M2 rope trap

    /** Places a rope trap on the floor and baits it with the stack; returns its block entity. */
    private RopeTrapStorageEntity baitedTrap(ItemStack bait) {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        useOn(FLOOR, new ItemStack(ModItems.ROPE_TRAP.get()));
        // The bait is used on the trap, which sits at ON_FLOOR.
        useOn(ON_FLOOR, bait);
        return (RopeTrapStorageEntity) level.getBlockEntity(ON_FLOOR);
    }

    private Cow cowAt(double x, double z) {
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(x, 0, z);
        level.addFreshEntity(cow);
        return cow;
    }

    @Test
    void m2RopeTrapBaitLuresACow() {
        ItemStack wheat = new ItemStack(Items.WHEAT, 3);
        RopeTrapStorageEntity trap = baitedTrap(wheat);
        assertTrue(trap.getBait().is(Items.WHEAT));
        // One wheat from the stack of three goes in as bait.
        assertEquals(2, wheat.getCount());
        Cow cow = cowAt(8, 5);
        runTicks(100);
        // Within 100 ticks the cow walks from (8, 5) onto the trap's block.
        assertEquals(ON_FLOOR, cow.blockPosition());
    }

    @Test
    void animalsIgnoreBaitTheyDoNotEat() {
        baitedTrap(new ItemStack(Items.CARROT));
        Cow cow = cowAt(8, 5);
        runTicks(100);
        // With carrot bait the cow is still at its spawn block after 100 ticks.
        assertEquals(new BlockPos(8, 0, 5), cow.blockPosition());
    }

    @Test
    void baitIsSwappedOrTakenBackAndOnlyBaitGoesIn() {
        RopeTrapStorageEntity trap = baitedTrap(new ItemStack(Items.STICK));
        // A stick is not accepted as bait.
        assertFalse(trap.hasBait());
        useOn(ON_FLOOR, new ItemStack(Items.WHEAT));
        // New bait swaps with the old, and the wheat goes back to the player.
        useOn(ON_FLOOR, new ItemStack(Items.CARROT));
        assertTrue(trap.getBait().is(Items.CARROT));
        assertTrue(player.getInventory().contains(new ItemStack(Items.WHEAT)));
        // An empty hand takes the bait back out.
        useOn(ON_FLOOR, ItemStack.EMPTY);
        assertFalse(trap.hasBait());
        assertTrue(player.getInventory().contains(new ItemStack(Items.CARROT)));
    }

    // ---- M3 seats

    @Test
    void m3SittingOnTheToilet() {
        BlockPos toilet = new BlockPos(1, 0, 0);
        // A toilet at (1, 0, 0) facing east.
        place(toilet, ModBlocks.TOILET.get().defaultBlockState().setValue(ToiletBlock.FACING, Direction.EAST));
        useOn(toilet, ItemStack.EMPTY);
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.getVehicle());
        // The player rides a seat entity at y 0.75, turned to face the toilet's facing.
        assertEquals(0.75, seat.getY());
        assertEquals(Direction.EAST.toYRot(), player.getYRot());
        player.stopRiding();
        // Once the rider leaves, the seat is removed on the next tick.
        runTicks(1);
        assertTrue(seat.isRemoved());
    }

    // ---- M4 drying rack

    /** Places a drying rack on the floor and hangs the stack on its top; returns the top's storage. */
    private ItemStoringBlockEntity rackWith(ItemStack stack) {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        useOn(FLOOR, new ItemStack(ModItems.DRYING_RACK_ITEM.get()));
        // The rack is placed at ON_FLOOR, and the stack is hung on the block above it.
        useOn(ON_FLOOR.above(), stack);
        return (ItemStoringBlockEntity) level.getBlockEntity(ON_FLOOR.above());
    }

    @Test
    void m4DryingRackDriesRawHide() {
        ItemStoringBlockEntity rack = rackWith(new ItemStack(ModItems.RAW_HIDE.get()));
        // One tick short of 10 * SEC = 200, the hide is still raw; the next tick dries it.
        runTicks(10 * SEC - 1);
        assertTrue(rack.getItem(0).is(ModItems.RAW_HIDE.get()));
        runTicks(1);
        assertTrue(rack.getItem(0).is(ModItems.DRIED_HIDE.get()));
    }

    @Test
    void meatOnTheRackDriesOrBesideAFireSmokesTwiceAsFast() {
        ItemStoringBlockEntity rack = rackWith(new ItemStack(Items.BEEF));
        runTicks(10 * SEC);
        assertEquals(List.of("dried"), ItemPropertyHelper.getAll(rack.getItem(0)));

        BlockPos fire = ON_FLOOR.relative(Direction.EAST);
        place(fire, ModBlocks.CUSTOM_CAMPFIRE.get().defaultBlockState());
        // The campfire beside the rack's lower block gets a stick and is then lit.
        useOn(fire, new ItemStack(Items.STICK));
        useOn(fire, new ItemStack(Items.FLINT_AND_STEEL));
        useOn(ON_FLOOR.above(), new ItemStack(Items.PORKCHOP));
        // After 5 * SEC = 100 ticks, half the 200 that drying took, slot 0 reads smoked.
        runTicks(5 * SEC);
        assertEquals(List.of("smoked"), ItemPropertyHelper.getAll(rack.getItem(0)));
    }
}
