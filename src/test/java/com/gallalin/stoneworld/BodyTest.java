/*
 * Tests the survival rules in a hosted world: body temperature from biome, armour, fire, lava,
 * water and rain; thirst drain and drinking; the bladder and toilet; bedroll sleep and its night
 * skip; action-bar messages; and the login guidebook. Each test changes the world through the base
 * class's place, useOn and runTicks, then checks effects and rule values after at least one tick,
 * since the rules only apply on a tick. The HUD message queue is static client state, so tests
 * that read the action bar clear it first.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Queue;

import com.gallalin.stoneworld.block.BedrollBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.ToiletBlock;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.blockentity.ToiletBlockEntity;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.client.ModKeybinds;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.rules.BladderRule;
import com.gallalin.stoneworld.rules.ThirstRule;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/**
 * Jobs I1-I3, I5, I6, I12: body temperature, thirst, bladder and toilet, sleep, HUD messages, guidebook.
 */
class BodyTest extends HostTestBase {
    /**
     * Fixed cells for the tests; TOILET and BEDROLL_FOOT lie one block north, at z - 1, of EAST
     * and BEDROLL.
     */
    private static final BlockPos EAST = new BlockPos(1, 0, 0);
    private static final BlockPos TOILET = new BlockPos(1, 0, -1);
    private static final BlockPos BEDROLL = new BlockPos(2, 0, 0);
    private static final BlockPos BEDROLL_FOOT = new BlockPos(2, 0, -1);

    private boolean has(RegistryObject<MobEffect> effect) {
        // Resolves the registry object to its holder, because the player's effect lookup takes a
        // holder.
        return player.hasEffect(effect.getHolder().get());
    }

    private int thirst() {
        return ThirstRule.get(player.getUUID());
    }

    // Crouch and right-click a block with water above it (the drink cooldown counts from game time 0).
    private void drinkFromWater() {
        BlockPos pool = new BlockPos(2, 0, 0);
        place(pool.below(), Blocks.COBBLESTONE.defaultBlockState());
        place(pool, Blocks.WATER.defaultBlockState());
        // Lets game time move on before drinking, since the drink cooldown counts from time 0.
        runTicks(60);
        player.setShiftKeyDown(true);
        useOn(pool.below(), ItemStack.EMPTY);
        // Sneaking is switched off again, because a sneaking use means something else to other
        // blocks, such as the toilet flush.
        player.setShiftKeyDown(false);
    }

    private void pressUrinateKey() {
        ModKeybinds.URINATE_KEY.setDown(true);
        // The key must be held through a whole tick to be read, and releasing it afterwards stops
        // later ticks from firing it again.
        runTicks(1);
        ModKeybinds.URINATE_KEY.setDown(false);
    }

    private void setBiome(float temperature) {
        // Gives every biome cell of the player's chunk one biome with the chosen temperature, so
        // the temperature rule sees that value wherever the player stands.
        level.getChunkAt(player.blockPosition()).fillBiomesFromNoise((x, y, z, sampler) -> Holder.direct(new Biome(temperature, true)), null);
    }

    private static String actionBar() {
        // Returns the text currently shown on the action bar.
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

    private ToiletBlockEntity sitOnToilet(BlockPos pos) {
        place(pos, ModBlocks.TOILET.get().defaultBlockState());
        // Using the block with an empty hand seats the player, as the toilet test checks with
        // isPassenger.
        useOn(pos, ItemStack.EMPTY);
        return (ToiletBlockEntity) level.getBlockEntity(pos);
    }

    @Test
    void i1BodyTemperatureFollowsInsulationFireAndWater() {
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        place(EAST, ModBlocks.CUSTOM_CAMPFIRE.get().defaultBlockState());
        // The stick goes in first as fuel, and then the flint and steel lights it.
        useOn(EAST, new ItemStack(Items.STICK));
        useOn(EAST, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        // Plains 0.8 * 5 + leather 2 + lit campfire 5 = 11: warm.
        assertTrue(has(ModEffects.WARM));

        // Water in the player's cell turns the same setup wet and cold.
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        runTicks(1);
        assertTrue(has(ModEffects.WET));
        assertTrue(has(ModEffects.COLD));
        assertFalse(has(ModEffects.WARM));
    }

    @Test
    void temperatureFollowsTheBiome() {
        // A biome temperature of 0.0 gives 0 * 5 = 0, which counts as freezing.
        setBiome(0.0F);
        runTicks(1);
        assertTrue(has(ModEffects.FREEZING));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        // Adding the leather's 2 moves the player up one band to cold.
        runTicks(1);
        assertTrue(has(ModEffects.COLD));
        assertFalse(has(ModEffects.FREEZING));

        // A temperature of 2.0 gives 10, and with the leather's 2 that makes 12: warm.
        setBiome(2.0F);
        runTicks(1);
        assertTrue(has(ModEffects.WARM));
    }

    @Test
    void fireProtectionDividesTheWarmthOfLava() {
        ItemStack chestplate = new ItemStack(Items.LEATHER_CHESTPLATE);
        player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        place(EAST, Blocks.LAVA.defaultBlockState());
        runTicks(1);
        // 4 + 2 + lava beside 10 = 16: hot.
        assertTrue(has(ModEffects.HOT));

        // Enchants the same stack that was put in the chest slot.
        chestplate.enchant(Enchantments.FIRE_PROTECTION.getOrThrow(level), 1);
        runTicks(1);
        // 4 + 2 + 10 / 2 = 11: warm.
        assertTrue(has(ModEffects.WARM));
        assertFalse(has(ModEffects.HOT));
    }

    @Test
    void rainWetsAndCreativePlayersStayNeutral() {
        // Sets no clear time, 6000 ticks of rain, raining on and thunder off.
        level.setWeatherParameters(0, 6000, true, false);
        runTicks(1);
        assertTrue(has(ModEffects.WET));
        assertTrue(has(ModEffects.COLD));

        // The creative instant-build ability keeps the player out of the temperature bands.
        player.getAbilities().instabuild = true;
        runTicks(1);
        assertFalse(has(ModEffects.COLD));
    }

    @Test
    void i2ThirstDrainsToDehydrationAndDrinkingRestores() {
        // Thirst falls by one each tick, so 20 ticks take 20 off the maximum.
        runTicks(20);
        assertEquals(ThirstRule.MAX_THIRST - 20, thirst());
        // The rest of the twenty minutes at once, as sleeping drains it.
        ThirstRule.drain(player, ThirstRule.MAX_THIRST);
        runTicks(1);
        // Draining a full maximum from MAX_THIRST - 20 stops at 0 rather than going below it.
        assertEquals(0, thirst());
        assertTrue(has(ModEffects.DEHYDRATION));

        drinkFromWater();
        // One water drink gives two minutes of thirst; the tick after it lifts dehydration.
        assertEquals(2 * Stoneworld.MIN, thirst());
        runTicks(1);
        assertFalse(has(ModEffects.DEHYDRATION));
    }

    @Test
    void thirstDrainsFasterWhenSprintingAndSlowerInWater() {
        player.setSprinting(true);
        runTicks(10);
        // Sprinting doubles the drain: 10 ticks take 20.
        assertEquals(ThirstRule.MAX_THIRST - 20, thirst());
        player.setSprinting(false);
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        runTicks(10);
        // Standing in water, 10 more ticks take nothing off, so the value stays at MAX_THIRST -
        // 20.
        assertEquals(ThirstRule.MAX_THIRST - 20, thirst());
    }

    @Test
    void i3UrinateKeyFillsTheToiletSatOnAndSneakingFlushes() {
        drinkFromWater();
        // The bladder fills by as much as the drink adds to thirst.
        assertEquals(2 * Stoneworld.MIN, BladderRule.get(player));

        ToiletBlockEntity toilet = sitOnToilet(TOILET);
        assertTrue(player.isPassenger());
        pressUrinateKey();
        FluidStorage contents = toilet.getFluidStorage(null);
        // A fifth of a full bladder is 200 mb of ammonia.
        assertTrue(contents.getFluidStack().is(ModFluids.AMMONIA.get()));
        assertEquals(200, contents.getAmount());
        assertEquals(0, BladderRule.get(player));
        assertTrue(level.getBlockState(TOILET).getValue(ToiletBlock.FILLED));

        // The player gets off first, because a sneaking use while seated would not reach the
        // flush.
        player.stopRiding();
        player.setShiftKeyDown(true);
        useOn(TOILET, ItemStack.EMPTY);
        assertTrue(contents.isEmpty());
    }

    @Test
    void urinatingWithoutAToiletEmptiesTheBladder() throws ReflectiveOperationException {
        drinkFromWater();
        pressUrinateKey();
        assertEquals(0, BladderRule.get(player));

        freshHud();
        pressUrinateKey();
        // The extra tick lets the HUD queue move the message onto the action bar.
        runTicks(1);
        assertEquals("You do not need to pee.", actionBar());
    }

    @Test
    void aFullBladderIsIncontinentAndAFullToiletTakesNothing() throws ReflectiveOperationException {
        BladderRule.add(player, BladderRule.MAX_BLADDER);
        // Filling the bladder to its maximum applies incontinence at once.
        assertTrue(has(ModEffects.INCONTINENCE));

        ToiletBlockEntity toilet = sitOnToilet(EAST);
        // 1000 mb of ammonia fills the toilet, so the next press must leave the bladder full.
        toilet.getFluidStorage(null).fill(new ModFluidStack(ModFluids.AMMONIA.get(), 1000));
        freshHud();
        pressUrinateKey();
        runTicks(1);
        assertEquals(BladderRule.MAX_BLADDER, BladderRule.get(player));
        assertEquals("The toilet is full.", actionBar());
    }

    @Test
    void i5SleepingOnABedrollAtNightSkipsToMorning() {
        place(BEDROLL.below(), Blocks.COBBLESTONE.defaultBlockState());
        place(BEDROLL_FOOT.below(), Blocks.COBBLESTONE.defaultBlockState());
        // The bedroll is placed on the cobblestone below BEDROLL: the head lands there and the
        // foot one block north.
        useOn(BEDROLL.below(), new ItemStack(ModItems.BEDROLL_ITEM.get()));
        assertEquals(BedrollBlock.Part.HEAD, level.getBlockState(BEDROLL).getValue(BedrollBlock.PART));
        assertEquals(BedrollBlock.Part.FOOT, level.getBlockState(BEDROLL_FOOT).getValue(BedrollBlock.PART));

        // A lit campfire within 8 blocks of the bed (the time skip's reach), beyond the sleeper's warmth scan of 5.
        BlockPos fire = new BlockPos(2, 0, 7);
        place(fire, ModBlocks.CUSTOM_CAMPFIRE.get().defaultBlockState());
        useOn(fire, new ItemStack(Items.CHARCOAL));
        useOn(fire, new ItemStack(Items.FLINT_AND_STEEL));
        runTicks(1);
        // 13000 is night; the skip to morning at 24000 then covers 11000 ticks.
        level.setDayTime(13000);
        // Using the foot makes the player sleep, but the respawn point is set at the head.
        useOn(BEDROLL_FOOT, ItemStack.EMPTY);
        assertTrue(player.isSleeping());
        assertEquals(BEDROLL, player.getRespawnPosition());

        int before = thirst();
        // Waits long enough for the sleep to end and the skip to run.
        runTicks(101);
        assertFalse(player.isSleeping());
        assertEquals(24001, level.getDayTime());
        // 11000 ticks slept drain half as much thirst, besides the 101 ticks that passed.
        assertEquals(before - 101 - 5500, thirst());
        // Its 1600 ticks of charcoal burnt out in the skipped night.
        assertFalse(level.getBlockState(fire).getValue(IgnitableBlock.LIT));
    }

    @Test
    void bedrollsRefuseDaySleep() {
        place(BEDROLL.below(), Blocks.COBBLESTONE.defaultBlockState());
        useOn(BEDROLL.below(), new ItemStack(ModItems.BEDROLL_ITEM.get()));
        // Game time has not been moved to night here, so the use is refused and no respawn point
        // is set.
        useOn(BEDROLL, ItemStack.EMPTY);
        assertFalse(player.isSleeping());
        assertNull(player.getRespawnPosition());
    }

    @Test
    void aBedrollComesBackWholeFromEitherCell() {
        place(BEDROLL.below(), Blocks.COBBLESTONE.defaultBlockState());
        useOn(BEDROLL.below(), new ItemStack(ModItems.BEDROLL_ITEM.get()));
        player.setShiftKeyDown(true);
        // A sneaking use on the foot takes the whole bedroll back into the hand and clears both
        // cells.
        useOn(BEDROLL_FOOT, ItemStack.EMPTY);
        player.setShiftKeyDown(false);
        assertTrue(player.getMainHandItem().is(ModItems.BEDROLL_ITEM.get()));
        assertTrue(level.getBlockState(BEDROLL).isAir() && level.getBlockState(BEDROLL_FOOT).isAir());

        useOn(BEDROLL.below(), new ItemStack(ModItems.BEDROLL_ITEM.get()));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Breaking only the foot must also remove the head and drop a single bedroll, not one for
        // each half.
        player.gameMode.destroyBlock(BEDROLL_FOOT);
        assertTrue(level.getBlockState(BEDROLL).isAir());
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(BEDROLL).inflate(2)).stream()
                .filter(drop -> drop.getItem().is(ModItems.BEDROLL_ITEM.get())).count());
    }

    @Test
    void i6ThirstAndBladderMessagesReachTheActionBar() throws ReflectiveOperationException {
        freshHud();
        drinkFromWater();
        runTicks(1);
        // After a drink and one tick, the thirst value is shown on the action bar.
        assertEquals("Thirst: 100/100", actionBar());
    }

    @Test
    void i12GuidebookIsGivenOnceAtFirstLogin() {
        // The guidebook is already in the inventory after the base setup's first login.
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.GUIDEBOOK1.get())));
        player.getInventory().clearContent();
        // A second login event gives nothing, because the book is given only on the first login.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        assertFalse(player.getInventory().contains(new ItemStack(ModItems.GUIDEBOOK1.get())));
    }
}
