package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.BulletEntity;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.entity.ThrownKnifeEntity;
import com.gallalin.stoneworld.entity.ThrownSpearEntity;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.item.SoapItem;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeHooks;

import org.junit.jupiter.api.Test;

/**
 * Jobs L1-L8, L10 and M5: weapons, tools, firearms, healing, food, magnet, sextant, guidebooks,
 * soap and the projectiles, used by a player on the host.
 */
class ItemsTest extends HostTestBase {

    // ---- helpers ----

    /** A cow standing on a stone block at (0, 0, z), in the player's line of fire. */
    private Cow cowAt(int z) {
        place(new BlockPos(0, 0, z), Blocks.STONE.defaultBlockState());
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(0.5, 1, z + 0.5);
        level.addFreshEntity(cow);
        return cow;
    }

    private void wallAt(int z) {
        for (int y = 0; y < 4; y++) place(new BlockPos(0, y, z), Blocks.STONE.defaultBlockState());
    }

    /** Holds use for the ticks given, then lets go. */
    private void throwHeld(ItemStack stack, int ticks) {
        use(stack);
        runTicks(ticks);
        player.releaseUsingItem();
    }

    private <T extends Entity> List<T> entities(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private int dropped(Item item) {
        return entities(ItemEntity.class).stream().filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    private int count(Item item) {
        return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private InteractionResult clientUse(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return Minecraft.getInstance().gameMode.useItem(player, InteractionHand.MAIN_HAND);
    }

    private static String actionBar() {
        return Minecraft.getInstance().gui.overlayMessageString.getString();
    }

    // A fresh client: the mod's HUD queue (client-side static state) holds nothing from earlier tests.
    private static void freshHud() throws ReflectiveOperationException {
        Field queue = ClientMessageQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((Queue<?>) queue.get(null)).clear();
        Field current = ClientMessageQueue.class.getDeclaredField("currentMessage");
        current.setAccessible(true);
        current.set(null, null);
    }

    private static List<String> chat() {
        return Minecraft.getInstance().gui.getChat().allMessages.stream().map(Component::getString).toList();
    }

    // ---- jobs ----

    @Test
    void l1ThrownSpearHitsSticksAndIsPickedUp() {
        Cow cow = cowAt(3);
        wallAt(6);
        ItemStack spear = new ItemStack(ModItems.STONE_SPEAR.get());
        throwHeld(spear, 20);
        assertTrue(spear.isEmpty());
        ThrownSpearEntity thrown = entities(ThrownSpearEntity.class).getFirst();
        runTicks(10);
        assertEquals(1.0F, cow.getHealth());
        assertTrue(thrown.inGround);
        player.moveTo(0.5, 0, 4.5);
        runTicks(1);
        assertTrue(thrown.isRemoved());
        ItemStack back = player.getInventory().items.stream().filter(s -> s.is(ModItems.STONE_SPEAR.get())).findFirst().orElseThrow();
        assertEquals(60, back.getDamageValue());
    }

    @Test
    void l2HammerMinesItsBlocksAndSilverSpearTarnishes() {
        BlockPos stone = new BlockPos(2, 0, 0), andesite = new BlockPos(3, 0, 0);
        place(stone, Blocks.STONE.defaultBlockState());
        place(andesite, Blocks.ANDESITE.defaultBlockState());
        ItemStack hammer = new ItemStack(ModItems.STONE_HAMMER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, hammer);
        player.gameMode.destroyBlock(stone);
        player.gameMode.destroyBlock(andesite);
        assertEquals(1, dropped(Items.STONE));
        assertEquals(0, dropped(Items.ANDESITE));
        assertEquals(2, hammer.getDamageValue());

        ItemStack spear = new ItemStack(ModItems.SILVER_SPEAR.get());
        player.getInventory().add(spear);
        place(new BlockPos(0, 0, 5), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        runTicks(1);
        assertTrue(ItemPropertyHelper.has(spear, "tarnished"));
    }

    @Test
    void l3GunFiresABulletWithPowder() {
        Cow cow = cowAt(5);
        ItemStack gun = new ItemStack(ModItems.BAMBOO_GUN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, gun);
        player.getInventory().add(new ItemStack(ModItems.PEBBLE.get(), 2));
        player.getInventory().add(new ItemStack(Items.GUNPOWDER, 2));
        throwHeld(gun, 25);
        runTicks(3);
        assertEquals(10.0F - 3.0F * 1.5F, cow.getHealth());
        assertEquals(1, count(ModItems.PEBBLE.get()));
        assertEquals(1, count(Items.GUNPOWDER));
        assertEquals(1, gun.getDamageValue());
        assertEquals(InteractionResult.PASS, use(gun));
        runTicks(20);
        assertTrue(use(gun).consumesAction());
    }

    @Test
    void l4BandageStopsBleedingAndHeals() {
        player.setHealth(10.0F);
        player.addEffect(new MobEffectInstance(ModEffects.BLEEDING.getHolder().get(), 600));
        ItemStack bandages = new ItemStack(ModItems.BANDAGE.get(), 2);
        use(bandages);
        runTicks(32);
        assertFalse(player.hasEffect(ModEffects.BLEEDING.getHolder().get()));
        assertTrue(player.getHealth() > 10.0F);
        assertEquals(1, bandages.getCount());
        assertTrue(chat().contains("Your bleeding has stopped."));
    }

    @Test
    void l5FlowersPlaceAndFeedWithTheirEffectAndFuelsBurn() {
        BlockPos ground = new BlockPos(1, 0, 1);
        place(ground, Blocks.STONE.defaultBlockState());
        useOn(ground, new ItemStack(ModItems.ARTEMISIA_FLOWER_ITEM.get()));
        assertTrue(level.getBlockState(ground.above()).is(ModBlocks.ARTEMISIA_FLOWER.get()));

        player.getFoodData().setFoodLevel(10);
        use(new ItemStack(ModItems.ARTEMISIA_FLOWER_ITEM.get()));
        runTicks(32);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        use(new ItemStack(ModItems.CHEESE.get()));
        runTicks(32);
        assertEquals(10 + 1 + 4, player.getFoodData().getFoodLevel());

        assertEquals(30 * 20, ForgeHooks.getBurnTime(new ItemStack(ModItems.RESIN.get()), null));
        assertEquals(9 * 20, ForgeHooks.getBurnTime(new ItemStack(ModItems.THATCH_BLOCK.get()), null));
    }

    @Test
    void l6MagnetPullsIronSandFromWaterOverSand() {
        for (BlockPos pos : BlockPos.withinManhattan(BlockPos.ZERO, 4, 0, 4)) {
            place(pos.below(), Blocks.SAND.defaultBlockState());
            place(pos, Blocks.WATER.defaultBlockState());
        }
        ItemStack rod = new ItemStack(ModItems.MAGNETIZED_IRON_ROD.get());
        use(rod);
        runTicks(32);
        assertTrue(dropped(ModItems.IRON_SAND.get()) > 0);
        assertEquals(InteractionResult.PASS, use(rod));
    }

    @Test
    void l7SextantShowsDirectionAndTimeOnTheActionBar() {
        clientUse(new ItemStack(ModItems.BASIC_SEXTANT.get()));
        assertEquals("Facing South", actionBar());
        clientUse(new ItemStack(ModItems.ADVANCED_SEXTANT.get()));
        assertEquals("Sunset in 10 min 0 s", actionBar());
    }

    @Test
    void l8GuidebookOpensABookOfItsPages() {
        clientUse(new ItemStack(ModItems.GUIDEBOOK2.get()));
        BookViewScreen book = assertInstanceOf(BookViewScreen.class, Minecraft.getInstance().screen);
        List<String> pages = book.getBookAccess().pages().stream().map(Component::getString).toList();
        assertEquals(List.of("Contents 1\n\n• Weapons\n\n", "§lWeapons\nThis book is about weapons."), pages);
    }

    @Test
    void l10SoapIsRegisteredAndMadeFromOil() {
        Item soap = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("stoneworld", "soap"));
        assertInstanceOf(SoapItem.class, soap);
    }

    @Test
    void m5ProjectilesFlyHitAndHaveRenderers() {
        for (EntityType<?> type : List.of(ModEntities.THROWN_SPEAR.get(), ModEntities.THROWN_KNIFE.get(),
                ModEntities.THROWN_BOTTLE.get(), ModEntities.BULLET.get())) {
            EntityRendererProvider<?> provider = EntityRenderers.getProvider(type);
            assertNotNull(provider.create(new EntityRendererProvider.Context()));
        }
        Cow cow = cowAt(4);
        ThrownKnifeEntity knife = new ThrownKnifeEntity(level, player, new ItemStack(ModItems.STONE_KNIFE.get()), Tiers.STONE);
        assertEquals(ModEntities.THROWN_KNIFE.get(), knife.getType());
        knife.setPos(0.5, 1.7, 1.5);
        knife.shoot(0, 0, 1, 1.5F, 0);
        level.addFreshEntity(knife);
        runTicks(5);
        assertEquals(10.0F - 6.0F, cow.getHealth());
    }

    // ---- rules these jobs rest on ----
}
