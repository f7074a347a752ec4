/*
 * Drives the mod's hand-held items end to end on a test host. Each test builds a small scene with
 * place, spawns targets such as cows, and has the player use, hold, release, attack or mine. It
 * then advances the world with runTicks and checks health, wear, inventory, dropped items, chat or
 * the action bar. The private helpers wrap these steps into single calls and read results back
 * from the level, the inventory and the client GUI. Client chat, the action bar and the mod's HUD
 * queue are cleared before the checks, so messages from earlier tests cannot satisfy them.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.blockentity.ItemStoringBlockEntity;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.entity.BulletEntity;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.entity.ThrownKnifeEntity;
import com.gallalin.stoneworld.entity.ThrownSpearEntity;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.item.SoapItem;
import com.gallalin.stoneworld.recipe.ItemTransformRecipe;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeHooks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs L1-L8, L10 and M5: weapons, tools, firearms, healing, food, magnet, sextant, guidebooks,
 * soap and the projectiles, used by a player on the host.
 */
class ItemsTest extends HostTestBase {

    // A fresh client: no chat or action-bar message left from earlier tests.
    @BeforeEach
    void freshClient() {
        // The false argument clears only the shown chat lines and keeps the history of sent
        // messages, so chat() starts empty for every test.
        Minecraft.getInstance().gui.getChat().clearMessages(false);
        // A null overlay is what lets actionBar() return null when nothing has been shown since.
        Minecraft.getInstance().gui.setOverlayMessage(null, false);
    }

    // ---- helpers ----

    /** A cow standing on a stone block at (0, 0, z), in the player's line of fire. */
    private Cow cowAt(int z) {
        // The stone gives the cow a floor, so it stands at y 1 and stays put while the test ticks;
        // the 0.5 offsets centre it on the block.
        place(new BlockPos(0, 0, z), Blocks.STONE.defaultBlockState());
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(0.5, 1, z + 0.5);
        level.addFreshEntity(cow);
        return cow;
    }

    /**
     * Four stone blocks from y 0 to 3 form a backstop that thrown weapons stick into, which is why
     * later tests expect inGround.
     */
    private void wallAt(int z) {
        for (int y = 0; y < 4; y++) place(new BlockPos(0, y, z), Blocks.STONE.defaultBlockState());
    }

    /** Holds use for the ticks given, then lets go. */
    private void throwHeld(ItemStack stack, int ticks) {
        // Use starts the hold and releaseUsingItem afterwards does the throw or shot, so the held
        // time decides whether anything leaves: holds of 2 and 10 ticks throw nothing in later
        // tests, while 20 or 25 do.
        use(stack);
        runTicks(ticks);
        player.releaseUsingItem();
    }

    /** Mines the block for the ticks given, as the client reports it. */
    private void mine(BlockPos pos, int ticks) {
        // The 320 and 0 fill the build-height and sequence arguments. START, then STOP after the
        // ticks, so a tool too slow for that many ticks leaves the block standing; a fresh START
        // begins again from no progress, which the hatchet test relies on.
        player.gameMode.handleBlockBreakAction(pos, ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, Direction.UP, 320, 0);
        runTicks(ticks);
        player.gameMode.handleBlockBreakAction(pos, ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, Direction.UP, 320, 0);
    }

    private <T extends Entity> List<T> entities(Class<T> type) {
        // This scans every entity in the level, so counts include entities left by earlier steps
        // of the same test.
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private int dropped(Item item) {
        // Sums the stack sizes of all item entities of that item on the ground, not the number of
        // entities.
        return entities(ItemEntity.class).stream().filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    private int count(Item item) {
        // Counts only the main inventory list, the hotbar and the 27 slots above it, not armour or
        // offhand.
        return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    private InteractionResult clientUse(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Goes through the client game mode rather than the server's, so client-side behaviour
        // runs, such as action-bar readouts and book screens.
        return Minecraft.getInstance().gameMode.useItem(player, InteractionHand.MAIN_HAND);
    }

    private static String actionBar() {
        // Reads the overlay text field directly; it is null after freshClient until something sets
        // a message.
        Component message = Minecraft.getInstance().gui.overlayMessageString;
        return message == null ? null : message.getString();
    }

    // The mod's HUD queue (client-side static state) holds nothing from earlier tests.
    private static void freshHud() throws ReflectiveOperationException {
        // The fields are found by name, so renaming queue or currentMessage in ClientMessageQueue
        // makes this throw NoSuchFieldException.
        Field queue = ClientMessageQueue.class.getDeclaredField("queue");
        queue.setAccessible(true);
        ((Queue<?>) queue.get(null)).clear();
        Field current = ClientMessageQueue.class.getDeclaredField("currentMessage");
        current.setAccessible(true);
        // Both fields are static, hence get(null) and set(null, ...); nulling the current message
        // removes whatever is showing now.
        current.set(null, null);
    }

    private static List<String> chat() {
        // getString gives the resolved text of each line, so a missing translation would show up
        // here as its raw key.
        return Minecraft.getInstance().gui.getChat().allMessages.stream().map(Component::getString).toList();
    }

    // ---- jobs ----

    @Test
    void l1ThrownSpearHitsSticksAndIsPickedUp() {
        Cow cow = cowAt(3);
        wallAt(6);
        ItemStack spear = new ItemStack(ModItems.STONE_SPEAR.get());
        // A 20-tick hold is long enough to throw, and the thrown spear leaves the held stack
        // empty.
        throwHeld(spear, 20);
        assertTrue(spear.isEmpty());
        ThrownSpearEntity thrown = entities(ThrownSpearEntity.class).getFirst();
        // Ten ticks of flight: the cow at z 3 is hit and left at 1 health, and the spear sticks in
        // the wall at z 6.
        runTicks(10);
        assertEquals(1.0F, cow.getHealth());
        assertTrue(thrown.inGround);
        // Moving to z 4.5 brings the player next to the stuck spear; one tick lets pickup run,
        // which removes the entity and returns the spear.
        player.moveTo(0.5, 0, 4.5);
        runTicks(1);
        assertTrue(thrown.isRemoved());
        ItemStack back = player.getInventory().items.stream().filter(s -> s.is(ModItems.STONE_SPEAR.get())).findFirst().orElseThrow();
        // The returned spear keeps the 60 points of wear it took in flight.
        assertEquals(60, back.getDamageValue());
    }

    @Test
    void l2HammerMinesItsBlocksKatanaHitsAndSilverSpearTarnishes() {
        BlockPos stone = new BlockPos(2, 0, 0), andesite = new BlockPos(3, 0, 0);
        place(stone, Blocks.STONE.defaultBlockState());
        place(andesite, Blocks.ANDESITE.defaultBlockState());
        ItemStack hammer = new ItemStack(ModItems.STONE_HAMMER.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, hammer);
        // Stone drops itself and andesite drops nothing, yet each break costs the hammer one point
        // of wear, two in total.
        player.gameMode.destroyBlock(stone);
        player.gameMode.destroyBlock(andesite);
        assertEquals(1, dropped(Items.STONE));
        assertEquals(0, dropped(Items.ANDESITE));
        assertEquals(2, hammer.getDamageValue());

        Cow cow = cowAt(2);
        ItemStack katana = new ItemStack(ModItems.KATANA.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, katana);
        player.attack(cow);
        // The katana hit takes 1 + 3 + 1.5 = 5.5, leaving the cow at 4.5 of 10, and costs one
        // point of wear.
        assertEquals(10.0F - (1.0F + 3.0F + 1.5F), cow.getHealth());
        assertEquals(1, katana.getDamageValue());

        ItemStack spear = new ItemStack(ModItems.SILVER_SPEAR.get());
        // Slot 9 is the first main slot outside the hotbar, so the spear is only carried, not
        // held.
        player.getInventory().setItem(9, spear);
        place(new BlockPos(0, 0, 5), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        // A single tick with the acid block near is enough to tarnish the carried spear.
        runTicks(1);
        assertTrue(ItemPropertyHelper.has(spear, "tarnished"));
    }

    @Test
    void l3GunFiresABulletWithPowder() {
        Cow cow = cowAt(5);
        ItemStack gun = new ItemStack(ModItems.BAMBOO_GUN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, gun);
        // Two pebbles and two gunpowder, so the counts of one left show that a shot uses one of
        // each.
        player.getInventory().add(new ItemStack(ModItems.PEBBLE.get(), 2));
        player.getInventory().add(new ItemStack(Items.GUNPOWDER, 2));
        throwHeld(gun, 25);
        runTicks(3);
        // 10 - 3 × 1.5 = 5.5 health after one bullet.
        assertEquals(10.0F - 3.0F * 1.5F, cow.getHealth());
        assertEquals(1, count(ModItems.PEBBLE.get()));
        assertEquals(1, count(Items.GUNPOWDER));
        assertEquals(1, gun.getDamageValue());
        // Right after firing the gun is not ready and use passes; after 20 more ticks it accepts
        // use again.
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
        // 32 ticks is the hold given to every consumable in these tests.
        runTicks(32);
        assertFalse(player.hasEffect(ModEffects.BLEEDING.getHolder().get()));
        // Health goes from 10 to 12, and only one of the two bandages is used.
        assertEquals(10.0F + 2.0F, player.getHealth());
        assertEquals(1, bandages.getCount());
        assertTrue(chat().contains("Your bleeding has stopped."));

        for (var effect : List.of(MobEffects.WEAKNESS, MobEffects.POISON, MobEffects.MOVEMENT_SLOWDOWN,
                MobEffects.DIG_SLOWDOWN, MobEffects.HUNGER, MobEffects.BLINDNESS, MobEffects.WITHER)) {
            player.addEffect(new MobEffectInstance(effect, 600));
        }
        use(new ItemStack(ModItems.SULFANILAMIDE.get()));
        runTicks(32);
        assertTrue(chat().contains("Your weakness is gone."));
        // One bandage line plus one line for each of the seven effects listed above: 1 + 7 = 8, so
        // each effect gives exactly one message.
        assertEquals(1 + 7, chat().size());
        // A line starting with message. would be an untranslated key; the whole list is printed if
        // the check fails.
        assertTrue(chat().stream().noneMatch(line -> line.startsWith("message.")), chat().toString());
    }

    @Test
    void l5FlowersPlaceAndFeedWithTheirEffectAndFuelsBurn() {
        BlockPos ground = new BlockPos(1, 0, 1);
        place(ground, Blocks.STONE.defaultBlockState());
        // Using the flower on top of the stone places the flower block one above it.
        useOn(ground, new ItemStack(ModItems.ARTEMISIA_FLOWER_ITEM.get()));
        assertTrue(level.getBlockState(ground.above()).is(ModBlocks.ARTEMISIA_FLOWER.get()));

        // Starting at 10 leaves room below the cap of 20, so both foods count in full: 10 + 1 + 4
        // = 15.
        player.getFoodData().setFoodLevel(10);
        use(new ItemStack(ModItems.ARTEMISIA_FLOWER_ITEM.get()));
        runTicks(32);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        use(new ItemStack(ModItems.CHEESE.get()));
        runTicks(32);
        assertEquals(10 + 1 + 4, player.getFoodData().getFoodLevel());

        // 30 s and 9 s expressed in ticks at 20 per second; the null recipe type asks for the
        // default burn time.
        assertEquals(30 * 20, ForgeHooks.getBurnTime(new ItemStack(ModItems.RESIN.get()), null));
        assertEquals(9 * 20, ForgeHooks.getBurnTime(new ItemStack(ModItems.THATCH_BLOCK.get()), null));
    }

    @Test
    void l6MagnetPullsIronSandFromWaterOverSand() {
        // With a y range of 0, withinManhattan yields the 9 × 9 square of x and z from -4 to 4 at
        // y 0; each column gets water at 0, sand at -1 and stone at -2.
        for (BlockPos pos : BlockPos.withinManhattan(BlockPos.ZERO, 4, 0, 4)) {
            place(pos.below(2), Blocks.STONE.defaultBlockState());
            place(pos.below(), Blocks.SAND.defaultBlockState());
            place(pos, Blocks.WATER.defaultBlockState());
        }
        ItemStack rod = new ItemStack(ModItems.MAGNETIZED_IRON_ROD.get());
        use(rod);
        runTicks(32);
        // Iron sand may land on the ground or go straight into the inventory, so both are counted.
        assertTrue(dropped(ModItems.IRON_SAND.get()) + count(ModItems.IRON_SAND.get()) > 0);
        // A second use at once passes, because the rod is not ready yet.
        assertEquals(InteractionResult.PASS, use(rod));
    }

    @Test
    void l7SextantShowsDirectionAndTimeOnTheActionBar() {
        // With the player at the default yaw, the basic sextant gives the facing. The advanced one
        // gives the time to sunset, which depends on the level time the host starts with.
        clientUse(new ItemStack(ModItems.BASIC_SEXTANT.get()));
        assertEquals("Facing South", actionBar());
        clientUse(new ItemStack(ModItems.ADVANCED_SEXTANT.get()));
        assertEquals("Sunset in 10 min 0 s", actionBar());
    }

    @Test
    void l8GuidebooksOpenABookOfTheirPages() {
        Map<Item, String> subjects = Map.of(ModItems.GUIDEBOOK1.get(), "Survival", ModItems.GUIDEBOOK2.get(), "Weapons",
                ModItems.GUIDEBOOK3.get(), "Miracles", ModItems.GUIDEBOOK4.get(), "Voices",
                ModItems.GUIDEBOOK_TANNING.get(), "Tanning", ModItems.GUIDEBOOK_COOKING.get(), "Cooking");
        // Map.of has no fixed iteration order, so each guidebook is checked on its own against the
        // screen it opens.
        subjects.forEach((guidebook, subject) -> {
            clientUse(new ItemStack(guidebook));
            BookViewScreen book = assertInstanceOf(BookViewScreen.class, Minecraft.getInstance().screen);
            List<String> pages = book.getBookAccess().pages().stream().map(Component::getString).toList();
            // Expected pages: a contents page listing the subject, then a page with a bold (§l)
            // title line and a sentence using the lower-cased subject.
            assertEquals(List.of("Contents 1\n\n• " + subject + "\n\n",
                    "§l" + subject + "\nThis book is about " + subject.toLowerCase() + "."), pages);
        });
    }

    @Test
    void l10SoapIsRegisteredAndMadeFromLyeAndPlantOil() {
        BlockPos pot = new BlockPos(1, 0, 0);
        place(pot.below(), Blocks.STONE.defaultBlockState());
        // The pot item is used on the stone, so the pot stands at pot.
        useOn(pot.below(), new ItemStack(ModItems.POT_ITEM.get()));
        ItemStack lye = new ItemStack(ModItems.FIRED_CLAY_BUCKET.get());
        ((FluidStorageItem) lye.getItem()).fillCompleteWith(lye, ModFluids.SODIUM_HYDROXIDE.get());
        useOn(pot, lye);
        // An empty-handed click; the quick-move click that follows acts on the menu that is then
        // open and moves the plant-oil ball from slot 9.
        useOn(pot, ItemStack.EMPTY);
        player.getInventory().setItem(9, new ItemStack(ModItems.PLANT_OIL_BALL.get()));
        player.containerMenu.clicked(9, 0, ClickType.QUICK_MOVE, player);
        player.closeContainer();
        useOn(pot, new ItemStack(ModItems.STIRRING_ROD.get()));
        // Waits exactly the recipe's own duration, so a change to that duration needs no change
        // here.
        runTicks(ItemTransformRecipe.SOAP.getDurationTicks());
        // The finished product is read from slot 0 of the pot's block entity.
        ItemStack made = ((ItemStoringBlockEntity) level.getBlockEntity(pot)).getItem(0);
        assertInstanceOf(SoapItem.class, made.getItem());
        assertEquals(ResourceLocation.fromNamespaceAndPath("stoneworld", "soap"), BuiltInRegistries.ITEM.getKey(made.getItem()));
    }

    @Test
    void m5ProjectilesFlyHitAndHaveRenderers() {
        for (EntityType<?> type : List.of(ModEntities.THROWN_SPEAR.get(), ModEntities.THROWN_KNIFE.get(),
                ModEntities.THROWN_BOTTLE.get(), ModEntities.BULLET.get())) {
            // Each projectile type must have a registered renderer provider that can build a
            // renderer from an empty context.
            EntityRendererProvider<?> provider = EntityRenderers.getProvider(type);
            assertNotNull(provider.create(new EntityRendererProvider.Context()));
        }
        Cow cow = cowAt(4);
        throwHeld(new ItemStack(ModItems.STONE_KNIFE.get()), 20);
        assertEquals(1, entities(ThrownKnifeEntity.class).size());
        runTicks(5);
        // The knife hit leaves the cow at 10 - 6 = 4.
        assertEquals(10.0F - 6.0F, cow.getHealth());
    }

    // ---- rules these jobs rest on ----

    @Test
    void aKnifeHitFromBehindWhileCrouchingIsABackstab() {
        Cow faced = cowAt(2);
        ItemStack knife = new ItemStack(ModItems.STONE_KNIFE.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, knife);
        // The first hit is made standing; the second, on a cow at z -2, is made while crouching.
        player.attack(faced);
        Cow stabbed = cowAt(-2);
        player.setShiftKeyDown(true);
        player.attack(stabbed);
        // The standing hit deals 5 (10 to 5) and the crouching hit deals 9 (10 to 1).
        assertEquals(10.0F - 3.0F - 2.0F, faced.getHealth());
        assertEquals(10.0F - 3.0F - 6.0F, stabbed.getHealth());
        // Both hits together cost 8 points of knife wear.
        assertEquals(8, knife.getDamageValue());
    }

    @Test
    void aThrownKnifeLeavesObjectsAloneAndStuckThrownWeaponsSurviveAReload() {
        // Pickable but not living, as a boat or an item frame is.
        Entity boat = new Entity(EntityType.COW, level) {
            @Override
            protected void defineSynchedData(SynchedEntityData.Builder builder) {
            }

            @Override
            protected void readAdditionalSaveData(CompoundTag tag) {
            }

            @Override
            protected void addAdditionalSaveData(CompoundTag tag) {
            }

            @Override
            public boolean isPickable() {
                return true;
            }
        };
        place(new BlockPos(0, 0, 3), Blocks.STONE.defaultBlockState());
        boat.moveTo(0.5, 1, 3.5);
        level.addFreshEntity(boat);
        wallAt(6);
        // The knife must pass by the pickable non-living entity at z 3 and stick in the wall at z
        // 6.
        throwHeld(new ItemStack(ModItems.STONE_KNIFE.get()), 20);
        runTicks(10);
        ThrownKnifeEntity knife = entities(ThrownKnifeEntity.class).getFirst();
        assertTrue(knife.inGround);
        throwHeld(new ItemStack(ModItems.STONE_SPEAR.get()), 20);
        runTicks(10);
        ThrownSpearEntity spear = entities(ThrownSpearEntity.class).getFirst();
        assertTrue(spear.inGround);

        ThrownKnifeEntity loadedKnife = new ThrownKnifeEntity(ModEntities.THROWN_KNIFE.get(), level);
        // saveWithoutId then load round-trips the knife's stored item, checked by item and by
        // wear.
        loadedKnife.load(knife.saveWithoutId(new CompoundTag()));
        assertEquals(knife.getKnifeItem().getDamageValue(), loadedKnife.getKnifeItem().getDamageValue());
        assertTrue(loadedKnife.getKnifeItem().is(ModItems.STONE_KNIFE.get()));
        ThrownSpearEntity loadedSpear = new ThrownSpearEntity(ModEntities.THROWN_SPEAR.get(), level);
        loadedSpear.load(spear.saveWithoutId(new CompoundTag()));
        // The reloaded spear is put where the original stuck and the original is discarded, so the
        // only spear the player can pick up is the reloaded one.
        loadedSpear.moveTo(spear.getX(), spear.getY(), spear.getZ());
        spear.discard();
        level.addFreshEntity(loadedSpear);
        player.moveTo(0.5, 0, 4.5);
        runTicks(1);
        assertTrue(loadedSpear.isRemoved());
        // The 30 points of wear survive the save and load.
        assertEquals(30, player.getInventory().items.stream().filter(s -> s.is(ModItems.STONE_SPEAR.get())).findFirst().orElseThrow().getDamageValue());
    }

    @Test
    void aTapThrowsNothingACreativeThrowKeepsTheSpearAndAWornOutSpearBreaks() {
        wallAt(4);
        ItemStack spear = new ItemStack(ModItems.STONE_SPEAR.get());
        // A 2-tick hold is a tap: the stack keeps its spear and no entity appears.
        throwHeld(spear, 2);
        assertEquals(1, spear.getCount());
        assertTrue(entities(ThrownSpearEntity.class).isEmpty());

        // With instabuild set, the throw leaves the stack at one spear.
        player.getAbilities().instabuild = true;
        throwHeld(spear, 20);
        assertEquals(1, spear.getCount());
        player.getAbilities().instabuild = false;
        runTicks(5);
        // The creative throw's entity is discarded, so the last check sees only spears from the
        // next throw.
        entities(ThrownSpearEntity.class).forEach(Entity::discard);

        // Ten points short of breaking; the throw's wear breaks it, so no spear entity remains
        // after five ticks.
        spear.setDamageValue(spear.getMaxDamage() - 10);
        throwHeld(spear, 20);
        runTicks(5);
        assertTrue(entities(ThrownSpearEntity.class).isEmpty());
    }

    @Test
    void aSpearThrownIntoWaterCatchesFishAndWears() {
        // A water box of x -1 to 1, y -2 to 0 and z 1 to 4, floored with stone at y -3.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-1, -2, 1), new BlockPos(1, 0, 4))) {
            place(pos, Blocks.WATER.defaultBlockState());
            place(new BlockPos(pos.getX(), -3, pos.getZ()), Blocks.STONE.defaultBlockState());
        }
        // A positive pitch looks down, so the spears go into the water.
        player.setXRot(45.0F);
        int fish = 0;
        // Catches are rolled, so up to 40 throws are made, stopping at the first fish dropped.
        for (int i = 0; i < 40 && fish == 0; i++) {
            throwHeld(new ItemStack(ModItems.IRON_SPEAR.get()), 20);
            runTicks(5);
            fish = dropped(Items.COD) + dropped(Items.SALMON) + dropped(Items.TROPICAL_FISH) + dropped(Items.PUFFERFISH);
        }
        assertTrue(fish > 0);
        ThrownSpearEntity spear = entities(ThrownSpearEntity.class).getFirst();
        // The expected wear is 15 + 30 = 45.
        assertEquals(15 + 30, spear.getSpearItem().getDamageValue());
    }

    @Test
    void theHatchetChopsAtHalfItsTierSpeed() {
        BlockPos log = new BlockPos(1, 0, 0);
        place(log, Blocks.OAK_LOG.defaultBlockState());
        ItemStack hatchet = new ItemStack(ModItems.STONE_HATCHET.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, hatchet);
        // Fifteen ticks are not enough to chop the log; the second mine starts again and breaks it
        // within 20.
        mine(log, 15);
        assertFalse(level.getBlockState(log).isAir());
        mine(log, 20);
        assertTrue(level.getBlockState(log).isAir());
        assertEquals(1, dropped(Items.OAK_LOG));
        assertEquals(1, hatchet.getDamageValue());
        // Integer division gives 65. The 63 points added below bring the damage from 1 to 64,
        // still whole, and one more reaches 65 and breaks it.
        assertEquals(131 / 2, hatchet.getMaxDamage());
        hatchet.hurtAndBreak(131 / 2 - 2, player, EquipmentSlot.MAINHAND);
        assertFalse(hatchet.isEmpty());
        hatchet.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        assertTrue(hatchet.isEmpty());
    }

    @Test
    void withoutAmmoOrPowderTheGunSaysSoOnTheActionBar() throws ReflectiveOperationException {
        // Clears the HUD queue first, so a message queued in another test cannot be the one read.
        freshHud();
        clientUse(new ItemStack(ModItems.BAMBOO_GUN.get()));
        runTicks(1);
        assertFalse(player.isUsingItem());
        assertEquals("No ammo.", actionBar());
        freshHud();
        // A lead ball is present but no gunpowder, so only the powder is missing for the rifle.
        player.getInventory().setItem(9, new ItemStack(ModItems.LEAD_BALL.get()));
        clientUse(new ItemStack(ModItems.BAMBOO_RIFLE.get()));
        runTicks(1);
        assertEquals("No gunpowder.", actionBar());
    }

    @Test
    void aShortHoldFiresNothingAndAFullHoldFiresByItself() {
        ItemStack gun = new ItemStack(ModItems.BAMBOO_GUN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, gun);
        player.getInventory().setItem(9, new ItemStack(ModItems.IRON_BALL.get(), 2));
        player.getInventory().setItem(10, new ItemStack(Items.GUNPOWDER, 2));
        // A 10-tick hold released early fires nothing.
        throwHeld(gun, 10);
        assertTrue(entities(BulletEntity.class).isEmpty());
        use(gun);
        // Held for 100 ticks without release: by then the gun has fired and stopped being used on
        // its own.
        runTicks(5 * 20);
        assertFalse(player.isUsingItem());
        assertEquals(1, count(ModItems.IRON_BALL.get()));
        // 99 / 20 is 4 by integer division.
        assertEquals(99 / 20, gun.getDamageValue());
    }

    @Test
    void inCreativeTheGunFiresAPebbleWithoutAmmoWearOrCooldown() {
        Cow cow = cowAt(5);
        // No ammunition is put in the inventory; creative alone must supply the shot.
        player.getAbilities().instabuild = true;
        ItemStack gun = new ItemStack(ModItems.BAMBOO_GUN.get());
        throwHeld(gun, 25);
        runTicks(3);
        assertEquals(10.0F - 3.0F * 1.5F, cow.getHealth());
        assertEquals(0, gun.getDamageValue());
        // Use is accepted again at once, so there is no cooldown.
        assertTrue(use(gun).consumesAction());
    }

    @Test
    void sulfaDrugCuresAndHealsAPlayerAtTheClickedBlock() {
        // A second server player, whose state the drug must change instead of the user's.
        ServerPlayer other = new ServerPlayer(server, level, "Other");
        other.moveTo(5.5, 0, 5.5);
        level.addFreshEntity(other);
        other.setHealth(5.0F);
        other.addEffect(new MobEffectInstance(MobEffects.POISON, 600));
        other.addEffect(new MobEffectInstance(ModEffects.INFECTION.getHolder().get(), 600));
        BlockPos under = new BlockPos(5, -1, 5);
        place(under, Blocks.STONE.defaultBlockState());
        ItemStack drugs = new ItemStack(ModItems.SULFANILAMIDE.get(), 2);
        // The drug is used on the block under the other player's feet, not on the player.
        assertTrue(useOn(under, drugs).consumesAction());
        assertFalse(other.hasEffect(MobEffects.POISON));
        assertFalse(other.hasEffect(ModEffects.INFECTION.getHolder().get()));
        // Health goes from 5 to 13, and one of the two doses is used.
        assertEquals(13.0F, other.getHealth());
        assertTrue(other.hasEffect(MobEffects.REGENERATION));
        assertEquals(1, drugs.getCount());

        ItemStack bandage = new ItemStack(ModItems.BANDAGE.get());
        // No player stands over this block, so the bandage passes and stays.
        assertEquals(InteractionResult.PASS, useOn(new BlockPos(2, -1, 9), bandage));
        assertEquals(1, bandage.getCount());
    }

    @Test
    void aTeethTwigCuresFoodPoisoningOnly() {
        player.setHealth(10.0F);
        player.addEffect(new MobEffectInstance(ModEffects.FOOD_POISONING.getHolder().get(), 600));
        ItemStack twig = new ItemStack(ModItems.TEETH_CLEANING_TWIG.get());
        use(twig);
        runTicks(32);
        assertFalse(player.hasEffect(ModEffects.FOOD_POISONING.getHolder().get()));
        // The single twig is used up.
        assertTrue(twig.isEmpty());
        assertTrue(chat().contains("Your food poisoning is cured."));
    }

    @Test
    void aMagnetFindsNothingOverUntaggedBlocksAndStaysReady() {
        place(new BlockPos(1, -1, 0), Blocks.STONE.defaultBlockState());
        place(new BlockPos(1, 0, 0), Blocks.WATER.defaultBlockState());
        ItemStack lodestone = new ItemStack(ModItems.LODESTONE.get());
        use(lodestone);
        runTicks(32);
        assertEquals(0, dropped(ModItems.IRON_SAND.get()));
        // Nothing was found, so the lodestone is ready again at once.
        assertTrue(use(lodestone).consumesAction());
    }

    @Test
    void theSextantReadsLatitudeByDayAndCoordinatesOrSunriseByNight() {
        // The player sneaks at z -455 for the latitude reading by day.
        player.moveTo(-3.7, 0, -455);
        player.setShiftKeyDown(true);
        clientUse(new ItemStack(ModItems.BASIC_SEXTANT.get()));
        assertEquals("Latitude: 45.5° N", actionBar());
        // 13000 is night; the tick lets the new time take effect before the next reading.
        level.setDayTime(13000);
        runTicks(1);
        clientUse(new ItemStack(ModItems.BASIC_SEXTANT.get()));
        assertEquals("No reading at night.", actionBar());
        clientUse(new ItemStack(ModItems.ADVANCED_SEXTANT.get()));
        // An x of -3.7 shows as -3, so X is cut toward zero, not floored.
        assertEquals("X: -3, Z: -455", actionBar());
        player.setShiftKeyDown(false);
        // A yaw of -90 faces east; with sneaking off, the sextants read facing and sunrise time.
        player.setYRot(-90.0F);
        clientUse(new ItemStack(ModItems.BASIC_SEXTANT.get()));
        assertEquals("Facing East", actionBar());
        clientUse(new ItemStack(ModItems.ADVANCED_SEXTANT.get()));
        assertEquals("Sunrise in 9 min 9 s", actionBar());
    }
}
