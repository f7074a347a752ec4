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
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.BrownBearEntity;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.entity.SeatEntity;
import com.gallalin.stoneworld.entity.renderer.BrownBearRenderer;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.CharcoalTankItem;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/**
 * Jobs L9, L11, L12 and M1-M4: gas mask, glasses and insulation; tooltips; item properties; the
 * brown bear; the rope trap; seats; the drying rack.
 */
class GearTest extends HostTestBase {
    private static final int SEC = 20, MIN = 1200;
    private static final BlockPos FLOOR = new BlockPos(2, -1, 0), ON_FLOOR = FLOOR.above();

    private String actionBar() {
        Component message = Minecraft.getInstance().gui.overlayMessageString;
        return message == null ? null : message.getString();
    }

    // ---- L9 gas mask, glasses, insulation

    @Test
    void l9GasMaskRefillsFromACharcoalTank() {
        ItemStack mask = new ItemStack(ModItems.GAS_MASK.get());
        mask.set(ModDataComponents.FILTER_CHARGE.get(), 0);
        player.setItemSlot(EquipmentSlot.HEAD, mask);
        ItemStack tank = new ItemStack(ModItems.CHARCOAL_TANK.get());
        player.getInventory().setItem(9, tank);
        runTicks(10);
        assertEquals(10 * SEC, mask.get(ModDataComponents.FILTER_CHARGE.get()));
        assertEquals(CharcoalTankItem.MAX_FILTER_CHARGE - 10 * SEC, tank.get(ModDataComponents.FILTER_CHARGE.get()));
        runTicks(GasMaskArmor.MAX_FILTER_CHARGE / SEC);
        assertEquals(GasMaskArmor.MAX_FILTER_CHARGE, mask.get(ModDataComponents.FILTER_CHARGE.get()));
        assertEquals(CharcoalTankItem.MAX_FILTER_CHARGE - GasMaskArmor.MAX_FILTER_CHARGE, tank.get(ModDataComponents.FILTER_CHARGE.get()));
    }

    @Test
    void glassesShowTheBlockLookedAtOnTheActionBar() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GLASSES.get()));
        BlockPos pot = new BlockPos(2, 1, 0);
        place(pot, ModBlocks.POT_BLOCK.get().defaultBlockState());
        player.setYRot(-90);
        runTicks(1);
        assertEquals("x", actionBar());
    }

    @Test
    void glassesShowTheHealthOfTheMobLookedAt() {
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.GLASSES.get()));
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(2, 0, 0);
        level.addFreshEntity(cow);
        player.setYRot(-90);
        player.setXRot(30);
        runTicks(1);
        assertEquals("x", actionBar());
    }

    @Test
    void furArmorKeepsThePlayerFromFreezing() {
        Holder<Biome> frozen = Holder.direct(new Biome(0.0F, true));
        level.getChunkAt(BlockPos.ZERO).fillBiomesFromNoise((x, y, z, sampler) -> frozen, null);
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.FUR_HELMET.get()));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.FUR_CHESTPLATE.get()));
        runTicks(1);
        assertFalse(player.hasEffect(ModEffects.FREEZING.getHolder().get()));
        assertFalse(player.hasEffect(ModEffects.COLD.getHolder().get()));
    }

    // ---- L11 tooltips

    @Test
    void l11TooltipsShowInsulationPropertiesSpoilTimeAndFormula() {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        useOn(FLOOR, new ItemStack(ModItems.WICKER_BASKET_ITEM.get()));
        ItemStoringBlockEntity basket = (ItemStoringBlockEntity) level.getBlockEntity(ON_FLOOR);
        ItemStack beef = new ItemStack(Items.BEEF);
        ItemPropertyHelper.add(beef, "salted");
        ItemStack tube = new ItemStack(ModItems.GLASS_TEST_TUBE.get());
        ((FluidStorageItem) tube.getItem()).fillWith(tube, new ModFluidStack(ModFluids.NITRIC_ACID.get(), 100));
        basket.setItem(0, new ItemStack(ModItems.FUR_HELMET.get()));
        basket.setItem(1, beef);
        basket.setItem(2, tube);
        useOn(ON_FLOOR, ItemStack.EMPTY);
        assertEquals("x", tooltipAt(0));
        assertEquals("x", tooltipAt(1));
        assertEquals("x", tooltipAt(2));
    }

    /** Renders the open screen with the mouse over the menu's slot; returns the texts drawn. */
    private List<String> tooltipAt(int slot) {
        var screen = (net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?>) Minecraft.getInstance().screen;
        var s = screen.getMenu().slots.get(slot);
        int left = (screen.width - 176) / 2, top = (screen.height - 166) / 2;
        Texts texts = new Texts();
        screen.render(texts, left + s.x + 1, top + s.y + 1, 0);
        return texts.texts;
    }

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
    void l12SaltAppliedInTheCraftingGrid() {
        var menu = player.inventoryMenu;
        menu.slots.get(1).set(new ItemStack(ModItems.SALT.get()));
        menu.slots.get(2).set(new ItemStack(Items.BEEF));
        menu.clicked(0, 0, ClickType.PICKUP, player);
        ItemStack crafted = menu.getCarried();
        assertTrue(crafted.is(Items.BEEF));
        assertEquals(List.of("salted"), ItemPropertyHelper.getAll(crafted));
    }

    // ---- M1 brown bear

    @Test
    void m1BrownBearSpawnsFromItsEggAndIsCalmedWithSalmon() {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        ItemStack egg = new ItemStack(ModItems.BROWN_BEAR_SPAWN_EGG.get());
        useOn(FLOOR, egg);
        BrownBearEntity bear = (BrownBearEntity) level.getAllEntities().stream().filter(e -> e instanceof BrownBearEntity).findFirst().orElseThrow();
        assertTrue(egg.isEmpty());
        assertTrue(bear.getAttributeValue(Attributes.ATTACK_DAMAGE) > 0);
        runTicks(1);
        assertSame(player, bear.getTarget());
        bear.setHealth(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SALMON, 2));
        player.interactOn(bear, InteractionHand.MAIN_HAND);
        assertEquals(14, bear.getHealth());
        assertNull(bear.getTarget());
        runTicks(5 * MIN);
        assertNull(bear.getTarget());
        runTicks(2);
        assertSame(player, bear.getTarget());
        assertInstanceOf(BrownBearRenderer.class, EntityRenderers.getProvider(ModEntities.BROWN_BEAR.get()).create(new EntityRendererProvider.Context()));
    }

    // ---- M2 rope trap

    @Test
    void m2RopeTrapBaitLuresACow() {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        useOn(FLOOR, new ItemStack(ModItems.ROPE_TRAP.get()));
        ItemStack wheat = new ItemStack(Items.WHEAT, 3);
        useOn(ON_FLOOR, wheat);
        RopeTrapStorageEntity trap = (RopeTrapStorageEntity) level.getBlockEntity(ON_FLOOR);
        assertTrue(trap.getBait().is(Items.WHEAT));
        assertEquals(2, wheat.getCount());
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(8, 0, 5);
        level.addFreshEntity(cow);
        runTicks(100);
        assertEquals(ON_FLOOR, cow.blockPosition());
    }

    // ---- M3 seats

    @Test
    void m3SittingOnTheToilet() {
        BlockPos toilet = new BlockPos(1, 0, 0);
        place(toilet, ModBlocks.TOILET.get().defaultBlockState().setValue(ToiletBlock.FACING, Direction.EAST));
        useOn(toilet, ItemStack.EMPTY);
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.getVehicle());
        assertEquals(0.75, seat.getY());
        assertEquals(Direction.EAST.toYRot(), player.getYRot());
        player.stopRiding();
        runTicks(1);
        assertTrue(seat.isRemoved());
    }

    // ---- M4 drying rack

    @Test
    void m4DryingRackDriesRawHide() {
        place(FLOOR, Blocks.COBBLESTONE.defaultBlockState());
        useOn(FLOOR, new ItemStack(ModItems.DRYING_RACK_ITEM.get()));
        useOn(ON_FLOOR.above(), new ItemStack(ModItems.RAW_HIDE.get()));
        runTicks(10 * SEC);
        ItemStoringBlockEntity rack = (ItemStoringBlockEntity) level.getBlockEntity(ON_FLOOR.above());
        assertTrue(rack.getItem(0).is(ModItems.DRIED_HIDE.get()));
    }
}
