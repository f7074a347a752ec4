/*
 * Exercises the mod's world features on a running host the way a player meets them: it places
 * blocks, puts tools in the player's hand, breaks and uses blocks, kills mobs and runs commands,
 * then checks the results. Results are read from the item entities lying in the level, from the
 * player's inventory or from the last chat line. Most helpers work at the shared spot POS and rely
 * on level, player, server, place, useOn and runTicks from the base class. Random drops are
 * checked with ranges, or by breaking many times and asking only for more than zero.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.VillagerStatueBlock;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.entity.ModEntities;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.rules.ThirstRule;
import com.gallalin.stoneworld.trading.TradeOffer;
import com.gallalin.stoneworld.trading.TradeTypes;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import org.junit.jupiter.api.Test;

/**
 * Jobs P1-P8: block and mob drops, trees, ores, plants, thatch, villager trades and the dev
 * commands, as a player meets them on the host.
 */
class WorldTest extends HostTestBase {
    /**
     * At x = 3, so the manual drop entities at (3, 0, 0) and the "3, 0, 0" that devfindblock
     * reports are this same spot.
     */
    private static final BlockPos POS = new BlockPos(3, 0, 0);

    // ---- helpers ----

    private int dropped(Item item) {
        // Sums every ItemEntity in the whole level, not just those from the last action. Counts
        // therefore add up within a test: in p2 the beef check also counts any beef from the cow.
        return level.getAllEntities().stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).getItem())
                .filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /**
     * Reads only the main inventory list, so stacks in armour or offhand slots are not counted.
     */
    private int count(Item item) {
        return player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    /** Places the state at POS and breaks it with the tool in the main hand, n times. */
    private void breakWith(BlockState state, ItemStack tool, int times) {
        // The same tool stack is put back in hand each round, so wear from earlier breaks carries
        // over from one round to the next.
        for (int i = 0; i < times; i++) {
            place(POS, state);
            hold(tool);
            // Breaks at once through the server player's game mode, so tool checks, drops and
            // break events run as for a real player, with no mining time.
            player.gameMode.destroyBlock(POS);
        }
    }

    private void hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
    }

    private static void assertBetween(int min, int max, int actual) {
        // Both bounds are inclusive.
        assertTrue(actual >= min && actual <= max, actual + " not in " + min + ".." + max);
    }

    private <T extends LivingEntity> T spawn(EntityType<T> type) {
        T entity = type.create(level);
        // Centres the mob on the block column of POS (x 3.5, z 0.5) at height 0.
        entity.moveTo(POS.getX() + 0.5, 0, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Villagers come only from revived statues (the others turn to stone as they join). */
    private Villager revivedVillager() {
        // Revives a statue at POS facing north, then takes the first villager in the level;
        // orElseThrow fails the test if none appeared.
        VillagerStatueBlock.spawnVillagerFromStatue(level, POS, Direction.NORTH);
        return level.getAllEntities().stream().filter(Villager.class::isInstance).map(Villager.class::cast).findFirst().orElseThrow();
    }

    /** A wounded animal that the player's bare-hand hit kills. */
    private void kill(LivingEntity entity) {
        // At 1 health, any hit that deals at least one point of damage kills.
        entity.setHealth(1);
        player.attack(entity);
    }

    private int command(String command, int permission) throws CommandSyntaxException {
        // The permission level is set on the source, which is why devCommandsNeedOperatorLevelTwo
        // can expect a level-0 call to throw. Returns the command's own int result.
        return server.getCommandDispatcher().execute(command, player.createCommandSourceStack().withPermission(permission));
    }

    private static String lastChat() {
        // Reads the client chat; getLast throws if no message has arrived yet.
        List<Component> messages = Minecraft.getInstance().gui.getChat().allMessages;
        return messages.getLast().getString();
    }

    private void randomTicksEveryTick() {
        // With 4096 random ticks per section per tick, and 16 × 16 × 16 = 4096 blocks in a
        // section, each block is picked about once a tick on average.
        level.getGameRules().getRule(GameRules.RULE_RANDOMTICKING).set(4096, server);
    }

    // ---- jobs ----

    @Test
    void p1BreakingGrassAndLeavesDropsFibreLeavesAndSticks() {
        // Twenty breaks because fibre is a chance drop; only "some" is asserted.
        breakWith(Blocks.SHORT_GRASS.defaultBlockState(), ItemStack.EMPTY, 20);
        assertTrue(dropped(ModItems.PLANT_FIBER.get()) > 0);
        breakWith(Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true), ItemStack.EMPTY, 20);
        assertTrue(dropped(ModItems.LOOSE_LEAVES.get()) > 0);
        assertTrue(dropped(Items.STICK) > 0);
    }

    @Test
    void p2KilledAnimalsDropHidesPeltsAndMeat() {
        kill(spawn(EntityType.COW));
        assertBetween(1, 2, dropped(ModItems.RAW_HIDE.get()));
        kill(spawn(ModEntities.BROWN_BEAR.get()));
        assertBetween(1, 4, dropped(ModItems.RAW_PELT.get()));
        assertTrue(dropped(Items.BEEF) >= 1);
    }

    @Test
    void p3SneakingWithAnAxeFellsTheWholeTree() {
        // The trunk is three logs at y 0 to 2. Leaves with distance 1 sit on top at y 3 and beside
        // the top log to the east and west.
        for (int y = 0; y < 3; y++) place(POS.above(y), Blocks.OAK_LOG.defaultBlockState());
        BlockState leaves = Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1);
        for (BlockPos pos : List.of(POS.above(3), POS.above(2).relative(Direction.EAST), POS.above(2).relative(Direction.WEST))) place(pos, leaves);
        // A second trunk whose canopy touches the first one's.
        for (int y = 0; y < 3; y++) place(POS.relative(Direction.EAST, 2).above(y), Blocks.OAK_LOG.defaultBlockState());
        ItemStack axe = new ItemStack(Items.STONE_AXE);
        hold(axe);
        player.setShiftKeyDown(true);

        player.gameMode.destroyBlock(POS);

        // The three logs and the top leaf must all be gone.
        for (int y = 0; y < 4; y++) assertTrue(level.getBlockState(POS.above(y)).isAir());
        assertTrue(level.getBlockState(POS.above(2).relative(Direction.EAST)).isAir());
        // The second trunk must survive, so felling does not spread through touching leaves.
        assertTrue(level.getBlockState(POS.relative(Direction.EAST, 2).above(2)).is(Blocks.OAK_LOG));
        // Exactly three logs dropped, all from the first trunk.
        assertEquals(3, dropped(Items.OAK_LOG));
        assertEquals(4, axe.getDamageValue()); // a point a log felled, and one for the mined block
    }

    @Test
    void p4OreDropsItsItemAndCinnabarPoisons() {
        breakWith(ModBlocks.CINNABAR_ORE.get().defaultBlockState(), new ItemStack(Items.STONE_PICKAXE), 1);
        assertBetween(1, 3, dropped(ModItems.RAW_CINNABAR.get()));
        // Mining the ore with a pickaxe must poison the player; the axe case in oreNeedsAPickaxe
        // expects no poison.
        assertTrue(player.hasEffect(MobEffects.POISON));
    }

    @Test
    void p5GrapeBushGrowsAndIsPickedAtAgeThree() {
        place(POS, Blocks.DIRT.defaultBlockState());
        // The grape item placed on the dirt is expected to put a bush at age 0 on the block above.
        useOn(POS, new ItemStack(ModItems.GRAPES.get()));
        BlockPos bush = POS.above();
        assertEquals(0, level.getBlockState(bush).getValue(SweetBerryBushBlock.AGE));
        // Sets age 2 directly instead of waiting for growth.
        place(bush, level.getBlockState(bush).setValue(SweetBerryBushBlock.AGE, 2));
        useOn(bush, ItemStack.EMPTY);
        // Using the bush with an empty hand at age 2 must leave it unchanged.
        assertEquals(2, level.getBlockState(bush).getValue(SweetBerryBushBlock.AGE));
        randomTicksEveryTick();
        // Two hundred ticks at the raised random tick rate must bring it to age 3.
        runTicks(200);
        assertEquals(3, level.getBlockState(bush).getValue(SweetBerryBushBlock.AGE));

        useOn(bush, ItemStack.EMPTY);

        // Picked grapes are checked in the inventory, not on the ground, and the bush falls back
        // to age 1.
        assertBetween(1, 3, count(ModItems.GRAPES.get()));
        assertEquals(1, level.getBlockState(bush).getValue(SweetBerryBushBlock.AGE));
    }

    @Test
    void p6ThatchPlacesAndBurnsAsFuel() {
        place(POS, Blocks.STONE.defaultBlockState());
        useOn(POS, new ItemStack(ModItems.THATCH_SLAB.get()));
        // Using the slab on the stone's top puts a bottom slab in the block above.
        assertEquals(SlabType.BOTTOM, level.getBlockState(POS.above()).getValue(SlabBlock.TYPE));
        // The stairs are placed against the stone's east face.
        useOn(POS, Direction.EAST, new ItemStack(ModItems.THATCH_STAIRS.get()));
        assertTrue(level.getBlockState(POS.relative(Direction.EAST)).is(ModBlocks.THATCH_STAIRS.get()));

        // The figures keep the block-to-part proportions: stairs 180 × 2/3 = 120 and slab 180 / 3
        // = 60. Plastered thatch at 0 is not fuel.
        assertEquals(180, ForgeHooks.getBurnTime(new ItemStack(ModItems.THATCH_BLOCK.get()), null));
        assertEquals(120, ForgeHooks.getBurnTime(new ItemStack(ModItems.THATCH_STAIRS.get()), null));
        assertEquals(60, ForgeHooks.getBurnTime(new ItemStack(ModItems.THATCH_SLAB.get()), null));
        assertEquals(0, ForgeHooks.getBurnTime(new ItemStack(ModItems.PLASTERED_THATCH.get()), null));
    }

    @Test
    void p7VillagerTakingAProfessionGetsTheModsTrades() {
        Villager villager = revivedVillager();
        // The tick before the profession change matters: tradesStayOnFirstSight sets the
        // profession without one and expects no offers.
        runTicks(1);
        villager.setVillagerData(villager.getVillagerData().setProfession(VillagerProfession.FARMER));
        runTicks(1);

        MerchantOffers offers = villager.getOffers();
        assertFalse(offers.isEmpty());
        // Every offer's result item must match some TradeOffer entry tagged PLANT; one offer
        // outside that set fails the test.
        assertTrue(offers.stream().allMatch(offer -> Arrays.stream(TradeOffer.values())
                .anyMatch(t -> t.getItem() == offer.getResult().getItem() && t.getTypes().contains(TradeTypes.PLANT))));
    }

    @Test
    void p8DevCommandsGiveLeatherBucketAndBottle() throws CommandSyntaxException {
        assertEquals(1, command("devleather", 2));
        assertEquals(1, command("devbucket water", 2));
        assertEquals(1, command("devbottle distilled_water", 2));

        ItemStack leather = player.getInventory().items.stream().filter(s -> s.is(Items.LEATHER)).findFirst().orElseThrow();
        // The given leather carries the item-property list ["soft"].
        assertEquals(List.of("soft"), leather.get(ModDataComponents.ITEM_PROPERTIES.get()));
        ItemStack bucket = player.getInventory().items.stream().filter(s -> s.is(ModItems.IRON_BUCKET.get())).findFirst().orElseThrow();
        assertEquals(ModFluids.WATER.get(), ((FluidStorageItem) bucket.getItem()).getFluid(bucket));
        ItemStack bottle = player.getInventory().items.stream().filter(s -> s.is(ModItems.GLASS_BOTTLE.get())).findFirst().orElseThrow();
        assertEquals(ModFluids.DISTILLED_WATER.get(), ((FluidStorageItem) bottle.getItem()).getFluid(bottle));
        // The expected text is the command's exact reply, German included.
        assertEquals("Bottle mit distilled_water erstellt", lastChat());
    }

    // ---- block drops ----

    @Test
    void calciteGivesCalciumCarbonateOnlyToAHammer() {
        // Five pickaxe breaks must yield nothing, and then one hammer break yields 1 or 2.
        breakWith(Blocks.CALCITE.defaultBlockState(), new ItemStack(Items.STONE_PICKAXE), 5);
        assertEquals(0, dropped(ModItems.CALCIUM_CARBONATE.get()));
        breakWith(Blocks.CALCITE.defaultBlockState(), new ItemStack(ModItems.STONE_HAMMER.get()), 1);
        assertBetween(1, 2, dropped(ModItems.CALCIUM_CARBONATE.get()));
    }

    // ---- mob drops ----

    @Test
    void leatherIsStrippedAndIronGolemsDropNothing() {
        // The list must be mutable because the drop handlers change it in place; a List.of list
        // would throw.
        List<ItemEntity> cowDrops = new ArrayList<>(List.of(new ItemEntity(level, 3, 0, 0, new ItemStack(Items.LEATHER))));
        // Posting the event straight to the Forge bus runs the mod's drop handlers without a real
        // death.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(spawn(EntityType.COW), player.damageSources().playerAttack(player), cowDrops));
        assertTrue(cowDrops.stream().noneMatch(drop -> drop.getItem().is(Items.LEATHER)));
        assertTrue(cowDrops.stream().anyMatch(drop -> drop.getItem().is(ModItems.RAW_HIDE.get())));

        List<ItemEntity> golemDrops = new ArrayList<>(List.of(new ItemEntity(level, 3, 0, 0, new ItemStack(Items.IRON_INGOT))));
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(spawn(EntityType.IRON_GOLEM), player.damageSources().playerAttack(player), golemDrops));
        // The golem's whole drop list is cleared.
        assertTrue(golemDrops.isEmpty());

        // A player's own leather drops as it is.
        List<ItemEntity> playerDrops = new ArrayList<>(List.of(new ItemEntity(level, 3, 0, 0, new ItemStack(Items.LEATHER))));
        // A player as the dying entity with generic damage: the leather must stay untouched.
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(player, player.damageSources().generic(), playerDrops));
        assertTrue(playerDrops.getFirst().getItem().is(Items.LEATHER));
    }

    // ---- trees ----

    @Test
    void sneakingMinesLogsAtATenthOfTheSpeed() {
        hold(new ItemStack(Items.STONE_AXE));
        // Sneaking comes first; each round places a fresh log under the same axe.
        for (boolean sneaking : new boolean[] {true, false}) {
            place(POS, Blocks.OAK_LOG.defaultBlockState());
            player.setShiftKeyDown(sneaking);
            player.gameMode.handleBlockBreakAction(POS, ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, Direction.UP, 320, 0);
            // Twenty ticks between start and stop must be enough to mine the log at normal speed
            // but not at a tenth of it.
            runTicks(20);
            player.gameMode.handleBlockBreakAction(POS, ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, Direction.UP, 320, 0);
            assertEquals(sneaking, level.getBlockState(POS).is(Blocks.OAK_LOG), "sneaking " + sneaking);
        }
    }

    @Test
    void naturalLeavesWithoutALogDecayButPlacedOnesStay() {
        place(POS, Blocks.OAK_LOG.defaultBlockState());
        place(POS.above(), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1));
        // This leaf is persistent, unlike the one above the log.
        place(POS.relative(Direction.EAST), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.DISTANCE, 1).setValue(LeavesBlock.PERSISTENT, true));

        player.gameMode.destroyBlock(POS);
        // One tick must be enough for the unsupported natural leaf to decay.
        runTicks(1);

        assertTrue(level.getBlockState(POS.above()).isAir());
        assertTrue(level.getBlockState(POS.relative(Direction.EAST)).is(Blocks.OAK_LEAVES));
    }

    @Test
    void strippingALogWithAnAxeDropsTreeBark() {
        place(POS, Blocks.OAK_LOG.defaultBlockState());
        // The use must report a consumed action, as well as strip the log and drop exactly one
        // bark.
        assertTrue(useOn(POS, new ItemStack(Items.STONE_AXE)).consumesAction());
        assertTrue(level.getBlockState(POS).is(Blocks.STRIPPED_OAK_LOG));
        assertEquals(1, dropped(ModItems.TREE_BARK.get()));
    }

    // ---- ores and quartz sand ----

    @Test
    void oreNeedsAPickaxeAndSilkTouchKeepsTheBlock() {
        breakWith(ModBlocks.CINNABAR_ORE.get().defaultBlockState(), new ItemStack(Items.STONE_AXE), 1);
        // The wrong tool yields neither the raw ore nor the ore block, and no poison follows.
        assertEquals(0, dropped(ModItems.RAW_CINNABAR.get()) + dropped(ModItems.CINNABAR_ORE_ITEM.get()));
        assertFalse(player.hasEffect(MobEffects.POISON));

        ItemStack silkPick = new ItemStack(Items.STONE_PICKAXE);
        // Silk Touch is looked up from the level's registries, then put on the pickaxe at level 1.
        silkPick.enchant(Enchantments.SILK_TOUCH.getOrThrow(level.registryAccess()), 1);
        breakWith(ModBlocks.SILVER_ORE.get().defaultBlockState(), silkPick, 1);
        assertEquals(1, dropped(ModItems.SILVER_ORE_ITEM.get()));
        assertEquals(0, dropped(ModItems.RAW_SILVER.get()));
    }

    @Test
    void quartzSandFallsAndKeepsItselfOnlyForAShovel() {
        place(POS, Blocks.STONE.defaultBlockState());
        // Placed at y 3 over stone at y 0, it must fall and land at y 1 within three ticks.
        place(POS.above(3), ModBlocks.QUARTZ_SAND_BLOCK.get().defaultBlockState());
        runTicks(3);
        BlockPos landed = POS.above();
        assertTrue(level.getBlockState(landed).is(ModBlocks.QUARTZ_SAND_BLOCK.get()));

        hold(new ItemStack(Items.STONE_SHOVEL));
        player.gameMode.destroyBlock(landed);
        // A shovel gives quartz sand; a pickaxe on a replaced block gives plain sand instead.
        assertEquals(1, dropped(ModItems.QUARTZ_SAND.get()));
        place(landed, ModBlocks.QUARTZ_SAND_BLOCK.get().defaultBlockState());
        hold(new ItemStack(Items.STONE_PICKAXE));
        player.gameMode.destroyBlock(landed);
        assertEquals(1, dropped(Items.SAND));
    }

    // ---- plants ----

    @Test
    void plantsPlaceFromTheirItemsAndDropThem() {
        place(POS, Blocks.FARMLAND.defaultBlockState());
        List<Item> items = List.of(ModItems.FOXTAIL_SEEDS.get(), ModItems.CORIANDER_SEEDS.get(), ModItems.CHAMOMILE_FLOWER_ITEM.get(),
                ModItems.SEASHELL_ITEM.get(), ModItems.PEBBLE.get(), ModItems.ROPE.get());
        for (Item item : items) {
            // Each item must place something on the farmland, and breaking that with an empty hand
            // must give back exactly one of the same item. Because the break clears the block
            // above, the next item can be placed there.
            assertTrue(useOn(POS, new ItemStack(item)).consumesAction(), item.toString());
            hold(ItemStack.EMPTY);
            player.gameMode.destroyBlock(POS.above());
            assertEquals(1, dropped(item), item.toString());
        }
    }

    @Test
    void p5RipeCropsGiveTheirProduceAndUnripeOnlySeeds() {
        // Farmland goes under POS because breakWith places each crop at POS.
        place(POS.below(), Blocks.FARMLAND.defaultBlockState());
        for (CropBlock crop : List.of((CropBlock) ModBlocks.CORIANDER.get(), (CropBlock) ModBlocks.FOXTAIL.get())) {
            breakWith(crop.getStateForAge(crop.getMaxAge()), ItemStack.EMPTY, 1);
            breakWith(crop.getStateForAge(crop.getMaxAge() - 1), ItemStack.EMPTY, 1);
        }
        // Totals over the ripe and the unripe break of each crop: one produce and two seeds per
        // crop.
        assertEquals(1, dropped(ModItems.CORIANDER.get()));
        assertEquals(2, dropped(ModItems.CORIANDER_SEEDS.get()));
        assertEquals(1, dropped(ModItems.FOXTAIL_MILLET.get()));
        assertEquals(2, dropped(ModItems.FOXTAIL_SEEDS.get()));
    }

    @Test
    void brokenGrapeBushDropsGrapesAtAnyAge() {
        place(POS, Blocks.DIRT.defaultBlockState());
        place(POS.above(), ModBlocks.GRAPE_BUSH.get().defaultBlockState());
        player.gameMode.destroyBlock(POS.above());
        // The default state is a fresh bush, yet breaking it must still give 1 to 3 grapes.
        assertBetween(1, 3, dropped(ModItems.GRAPES.get()));
    }

    // ---- villager trades ----

    @Test
    void tradesStayOnFirstSightAndForProfessionsWithoutOptions() {
        Villager villager = revivedVillager();
        villager.setVillagerData(villager.getVillagerData().setProfession(VillagerProfession.FARMER));
        // The profession is set right after revival, and the villager must still have no offers
        // two ticks later.
        runTicks(2);
        assertTrue(villager.getOffers().isEmpty());

        villager.setVillagerData(villager.getVillagerData().setProfession(VillagerProfession.MASON));
        runTicks(1);
        MerchantOffers masonOffers = villager.getOffers();
        villager.setVillagerData(villager.getVillagerData().setProfession(VillagerProfession.NONE));
        runTicks(1);
        // Identity is compared, so switching to no profession must keep the very same offers
        // object, not a rebuilt one.
        assertTrue(villager.getOffers() == masonOffers);
    }

    // ---- dev commands ----

    @Test
    void devCommandsNeedOperatorLevelTwo() {
        assertThrows(CommandSyntaxException.class, () -> command("devleather", 0));
        // A refused command must give nothing.
        assertEquals(0, count(Items.LEATHER));
    }

    @Test
    void devFindBlockReportsTheFirstMatchOrFails() throws CommandSyntaxException {
        place(POS, Blocks.GOLD_BLOCK.defaultBlockState());
        assertEquals(1, command("devfindblock minecraft:gold_block", 2));
        // On a find, the reply ends with the position of the block placed at POS.
        assertTrue(lastChat().endsWith("3, 0, 0"), lastChat());
        assertEquals(0, command("devfindblock minecraft:diamond_block", 2));
        // A miss returns 0, and the reply contains the quoted words.
        assertTrue(lastChat().contains("nicht gefunden"), lastChat());
    }

    @Test
    void devThirstSetSetsThirstWhateverItWas() throws CommandSyntaxException {
        runTicks(1);
        // Drains first, so the set must overwrite a lowered value rather than add to it.
        ThirstRule.drain(player, 5000);
        assertEquals(1, command("devthirst set 6000", 2));
        assertEquals(6000, ThirstRule.get(player.getUUID()).intValue());
    }
}
