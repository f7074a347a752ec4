/*
 * Checks hazards on a live test server: food spoilage in the inventory and in storage, which
 * entities may join the world, bare-handed mining, gas from acids and the gas mask's filter,
 * bleeding and food effects, and the mod's status effects. Each test gets a fresh server and
 * player from HostTestBase. It sets up blocks, items or effects, advances whole ticks with
 * runTicks, and then reads health, effects, item components or chat. Chat is cleared before every
 * test so that text checks only see messages from that test.
 */
package com.gallalin.stoneworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallalin.stoneworld.armor.FilterChargeable;
import com.gallalin.stoneworld.armor.GasMaskArmor;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.PotBlock;
import com.gallalin.stoneworld.blockentity.ItemStoringBlockEntity;
import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.data.ModDataComponents;
import com.gallalin.stoneworld.effect.EffectTracker;
import com.gallalin.stoneworld.effect.FoodPoisoningEffect;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.ModFluids;
import com.gallalin.stoneworld.item.CharcoalTankItem;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.rules.ThirstRule;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs I4, I7, I8, I10, I11 and K1: spoilage, spawning rules, bare hands, gas, bleeding and food
 * effects, and the mod's effects.
 */
class HazardsTest extends HostTestBase {
    /**
     * Tick counts at 20 ticks per second: SEC is one second and MIN one minute, so 3 * MIN is 3600
     * ticks.
     */
    private static final int SEC = 20, MIN = 1200;

    /**
     * Clearing the client chat before each test means chat() only matches messages sent during the
     * current test.
     */
    @BeforeEach
    void clearChat() {
        Minecraft.getInstance().gui.getChat().clearMessages(false);
    }

    /**
     * Turns a registry object into the holder form that MobEffectInstance and hasEffect take; the
     * Optional's get() throws if the effect has no holder yet.
     */
    private static Holder<MobEffect> mod(RegistryObject<MobEffect> effect) {
        return effect.getHolder().get();
    }

    /**
     * Gives the effect at amplifier 0 for duration ticks; tests pass -1 for an effect that never
     * runs out.
     */
    private void give(RegistryObject<MobEffect> effect, int duration) {
        player.addEffect(new MobEffectInstance(mod(effect), duration, 0));
    }

    /**
     * Adds 20 to the base 20 max health, giving 40, and fills it, so a 20-point hit in the
     * bleeding tests leaves the player alive; the modifier is transient and is not saved with the
     * player.
     */
    private void boostHealthTo40() {
        player.getAttribute(Attributes.MAX_HEALTH).addTransientModifier(
                new AttributeModifier(ResourceLocation.withDefaultNamespace("boost"), 20, AttributeModifier.Operation.ADD_VALUE));
        player.setHealth(40);
    }

    /** Mines the block for 200 ticks: left click to start, release to stop. */
    private void mine(BlockPos pos, ItemStack tool) {
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        // Sends the same start and stop actions a client sends, and ticks run in between so break
        // progress can build up; each test then checks whether the block is gone after the stop.
        player.gameMode.handleBlockBreakAction(pos, ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, Direction.UP, 320, 0);
        runTicks(200);
        player.gameMode.handleBlockBreakAction(pos, ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, Direction.UP, 320, 0);
    }

    private String chat() {
        // Joins the plain text of every chat line into one List.toString string, so contains() can
        // match text anywhere in the history.
        return Minecraft.getInstance().gui.getChat().allMessages.stream().map(Component::getString).toList().toString();
    }

    // ---- I4 spoilage

    @Test
    void i4FoodInTheInventorySpoils() {
        // Slot 5 is a hotbar slot that is not held; after 3 * MIN + 1 = 3601 ticks the cod is
        // expected to have become rotten flesh and to keep its count of 3.
        player.getInventory().setItem(5, new ItemStack(Items.COD, 3));
        runTicks(3 * MIN + 1);
        assertTrue(player.getInventory().getItem(5).is(Items.ROTTEN_FLESH));
        assertEquals(3, player.getInventory().getItem(5).getCount());
    }

    @Test
    void foodInHandAndOffhandDoesNotSpoil() {
        // Slot 0 is the selected main-hand slot and 40 the offhand; slot 1 is an ordinary slot and
        // serves as the control.
        player.getInventory().setItem(0, new ItemStack(Items.COD));
        player.getInventory().setItem(40, new ItemStack(Items.COD));
        player.getInventory().setItem(1, new ItemStack(Items.COD));
        runTicks(SEC * 30 + 1);
        // After 30 seconds the ordinary stack has 3 * MIN - 30 * SEC = 3600 - 600 = 3000 spoilage
        // ticks left, so the counter starts at three minutes and counts down each tick; held
        // stacks never get the component.
        assertEquals(3 * MIN - SEC * 30, player.getInventory().getItem(1).get(ModDataComponents.SPOILAGE_TICKS.get()));
        assertFalse(player.getInventory().getItem(0).has(ModDataComponents.SPOILAGE_TICKS.get()));
        assertFalse(player.getInventory().getItem(40).has(ModDataComponents.SPOILAGE_TICKS.get()));
    }

    @Test
    void storedFoodSpoilsWhileThePlayerSleeps() {
        player.getInventory().setItem(5, new ItemStack(Items.BEEF));
        // One tick in the inventory lets the inventory spoilage run on the beef before one unit is
        // moved into slot 0 of the basket.
        runTicks(1);
        BlockPos basket = new BlockPos(-2, 0, 0);
        place(basket, ModBlocks.WICKER_BASKET.get().defaultBlockState());
        ItemStoringBlockEntity storage = (ItemStoringBlockEntity) level.getBlockEntity(basket);
        storage.setItem(0, player.getInventory().removeItem(5, 1));

        BlockPos ground = new BlockPos(2, -1, 0);
        place(ground, Blocks.COBBLESTONE.defaultBlockState());
        place(ground.relative(Direction.NORTH), Blocks.COBBLESTONE.defaultBlockState());
        // The bedroll is placed on cobblestone and night is set with setDayTime(13000), then the
        // player right-clicks the bedroll to sleep; after only 101 ticks the stored beef is
        // expected to have rotted.
        useOn(ground, new ItemStack(ModItems.BEDROLL_ITEM.get()));
        level.setDayTime(13000);
        useOn(ground.above(), ItemStack.EMPTY);
        runTicks(101);
        assertTrue(storage.getItem(0).is(Items.ROTTEN_FLESH));
    }

    // ---- I7 spawning rules

    @Test
    void i7VillagersBecomeStatues() {
        place(new BlockPos(2, -1, 0), Blocks.STONE.defaultBlockState());
        Villager villager = EntityType.VILLAGER.create(level);
        // The villager stands on the stone at (2, -1, 0); after one tick it must be removed, with
        // a villager statue block in its place at (2, 0, 0).
        villager.moveTo(2.5, 0, 0.5);
        level.addFreshEntity(villager);
        runTicks(1);
        assertTrue(villager.isRemoved());
        assertTrue(level.getBlockState(new BlockPos(2, 0, 0)).is(ModBlocks.VILLAGER_STATUE.get()));
    }

    @Test
    void mobSpawningIsOffAndMonstersTradersAndGolemsStayOut() {
        // The world must start with the mob spawning game rule off.
        assertFalse(level.getGameRules().getRule(GameRules.RULE_DOMOBSPAWNING).get());
        place(new BlockPos(0, -1, 3), Blocks.STONE.defaultBlockState());
        useOn(new BlockPos(0, -1, 3), new ItemStack(Items.ZOMBIE_SPAWN_EGG));
        level.addFreshEntity(EntityType.WANDERING_TRADER.create(level));
        level.addFreshEntity(EntityType.IRON_GOLEM.create(level));
        Villager cured = EntityType.VILLAGER.create(level);
        cured.addTag("cured");
        level.addFreshEntity(cured);
        // The spawn-egg zombie, the wandering trader and the iron golem must all be kept out,
        // while the villager tagged "cured" is let in, so the only entities left are the player
        // and that villager, in that order.
        assertEquals(List.of(player, cured), level.getAllEntities());
    }

    // ---- I8 bare hands

    @Test
    void i8HardBlocksCannotBeMinedBareHanded() {
        BlockPos pos = new BlockPos(1, 0, 0);
        place(pos, Blocks.STONE.defaultBlockState());
        // Stone with an empty hand must stay in place after 200 ticks of mining and must cost the
        // player one health point, from 20 to 19.
        mine(pos, ItemStack.EMPTY);
        assertTrue(level.getBlockState(pos).is(Blocks.STONE));
        assertEquals(19.0F, player.getHealth());
    }

    @Test
    void toolsSoftBlocksAndCreativePlayersMine() {
        // Each block tests one case that gets past the bare-hand rule: stone with a stone pickaxe,
        // quartz as a soft block broken by hand, and stone again with creative instabuild on.
        BlockPos stone = new BlockPos(1, 0, 0), quartz = new BlockPos(2, 0, 0), creative = new BlockPos(3, 0, 0);
        place(stone, Blocks.STONE.defaultBlockState());
        place(quartz, Blocks.QUARTZ_BLOCK.defaultBlockState());
        place(creative, Blocks.STONE.defaultBlockState());
        mine(stone, new ItemStack(Items.STONE_PICKAXE));
        mine(quartz, ItemStack.EMPTY);
        player.getAbilities().instabuild = true;
        mine(creative, ItemStack.EMPTY);
        assertTrue(level.getBlockState(stone).isAir() && level.getBlockState(quartz).isAir() && level.getBlockState(creative).isAir());
        // None of the three cases costs health, unlike bare-handed stone.
        assertEquals(20.0F, player.getHealth());
    }

    // ---- I10 gas

    @Test
    void i10GasFromSulfuricAcidHurtsAndMaskProtects() {
        // Sulfuric acid four blocks away must, within one second, cost 6 health (20 to 14) and
        // give nausea (CONFUSION).
        place(new BlockPos(4, 0, 0), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        runTicks(20);
        assertEquals(14.0F, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.CONFUSION));

        ItemStack mask = new ItemStack(ModItems.GAS_MASK.get());
        player.setItemSlot(EquipmentSlot.HEAD, mask);
        runTicks(20);
        assertEquals(14.0F, player.getHealth());
        FilterChargeable filter = (FilterChargeable) mask.getItem();
        // With the mask on, a further second of gas costs no health and takes exactly one charge
        // from a full filter.
        assertEquals(filter.getMaxFilterCharge() - 1, filter.getFilterCharge(mask));
    }

    @Test
    void charcoalTankIsDrainedBeforeTheMaskAndRefillsIt() {
        place(new BlockPos(4, 0, 0), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        ItemStack mask = new ItemStack(ModItems.GAS_MASK.get());
        // The mask starts 100 short of full. After one second it must be full again and the tank
        // must be down by 101: 100 to refill the mask and 1 for the gas, which is taken from the
        // tank and not from the mask.
        mask.set(ModDataComponents.FILTER_CHARGE.get(), GasMaskArmor.MAX_FILTER_CHARGE - 100);
        player.setItemSlot(EquipmentSlot.HEAD, mask);
        ItemStack tank = new ItemStack(ModItems.CHARCOAL_TANK.get());
        // Slot 9 is in the main inventory, not in a hand or an armour slot.
        player.getInventory().setItem(9, tank);
        runTicks(20);
        assertEquals(20.0F, player.getHealth());
        assertEquals(GasMaskArmor.MAX_FILTER_CHARGE, mask.get(ModDataComponents.FILTER_CHARGE.get()));
        assertEquals(CharcoalTankItem.MAX_FILTER_CHARGE - 101, tank.get(ModDataComponents.FILTER_CHARGE.get()));
    }

    @Test
    void anOpenPotOfAcidGivesGasASealedOneNone() {
        BlockPos pos = new BlockPos(1, 0, 0);
        place(pos, ModBlocks.POT_BLOCK.get().defaultBlockState());
        ((FluidStoring) level.getBlockEntity(pos)).getFluidStorage(null).fill(new ModFluidStack(ModFluids.HYDROCHLORIC_ACID.get(), 500));
        runTicks(20);
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
        player.removeEffect(MobEffects.BLINDNESS);
        place(pos, level.getBlockState(pos).setValue(PotBlock.SEALED, true));
        runTicks(20);
        assertFalse(player.hasEffect(MobEffects.BLINDNESS));
    }

    @Test
    void gasEffectsAreCopiesOfTheGasTemplates() {
        place(new BlockPos(4, 0, 0), ModBlocks.SULFURIC_ACID_BLOCK.get().defaultBlockState());
        runTicks(20 * 3);
        // After three seconds of exposure, the template effect in Gas.HYDROGEN_SULFIDE must still
        // last 5 * SEC = 100 ticks, so applying the gas must not tick down the shared instance.
        assertEquals(SEC * 5, Gas.HYDROGEN_SULFIDE.getMobEffects().get(0).getDuration());
    }

    // ---- I11 bleeding, food effects, death

    @Test
    void i11HeavyHitStartsBleeding() {
        boostHealthTo40();
        // A 20-point zombie hit on a player with 40 health must start bleeding.
        player.hurt(player.damageSources().mobAttack(EntityType.ZOMBIE.create(level)), 20);
        assertTrue(player.hasEffect(mod(ModEffects.BLEEDING)));
    }

    @Test
    void saltedFoodGivesItsEffectsWhenEaten() {
        // Food level 10 leaves room to eat. Eating cooked beef takes 32 ticks, after which the
        // salted property must have added regeneration and saturation.
        player.getFoodData().setFoodLevel(10);
        ItemStack beef = new ItemStack(Items.COOKED_BEEF);
        ItemPropertyHelper.add(beef, "salted");
        use(beef);
        runTicks(32);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertTrue(player.hasEffect(MobEffects.SATURATION));
    }

    @Test
    void lightOrUntaggedHitsDoNotBleed() {
        boostHealthTo40();
        player.hurt(player.damageSources().generic(), 20);
        // Resetting invulnerableTime lets the 1.5-point hit land in full; during invulnerability
        // frames, later damage is reduced or ignored. The generic hit is heavy but has no mob
        // attacker, and the zombie hit has an attacker but is light.
        player.invulnerableTime = 0;
        player.hurt(player.damageSources().mobAttack(EntityType.ZOMBIE.create(level)), 1.5F);
        assertFalse(player.hasEffect(mod(ModEffects.BLEEDING)));
    }

    @Test
    void unsafeFoodCanPoison() {
        // Three meals in ten poison; sixty meals all pass with a chance of about 1e-9.
        for (int meal = 0; meal < 60 && !player.hasEffect(mod(ModEffects.FOOD_POISONING)); meal++) {
            // Resetting the food level before each meal keeps the player hungry enough to eat raw
            // beef again.
            player.getFoodData().setFoodLevel(10);
            use(new ItemStack(Items.BEEF));
            runTicks(32);
        }
        // The loop stops at the first poisoning, which came during the last 32-tick meal, so more
        // than FOOD_POISONING_DURATION - 32 ticks must remain.
        assertTrue(player.getEffect(mod(ModEffects.FOOD_POISONING)).getDuration() > FoodPoisoningEffect.FOOD_POISONING_DURATION - 32);
    }

    @Test
    void deathClearsEffectTimers() {
        give(ModEffects.BLEEDING, 200);
        runTicks(5);
        // Five ticks of bleeding give an elapsed count of 5 under the "bleeding" key; the
        // 100-point hit kills the player, and after that the tracker must report 0.
        assertEquals(5, EffectTracker.getElapsedTicks("bleeding", player));
        player.hurt(player.damageSources().generic(), 100);
        assertEquals(0, EffectTracker.getElapsedTicks("bleeding", player));
    }

    // ---- K1 effects

    @Test
    void k1AcidHurtsUntilWashedOff() {
        give(ModEffects.ACID, MIN);
        runTicks(1);
        // Acid costs one health in its first tick; adding WET must remove ACID by the next tick.
        assertEquals(19.0F, player.getHealth());
        give(ModEffects.WET, MIN);
        runTicks(1);
        assertFalse(player.hasEffect(mod(ModEffects.ACID)));
    }

    @Test
    void bleedingHurtsEveryTenSeconds() {
        give(ModEffects.BLEEDING, -1);
        // With bleeding that never ends, 199 ticks leave health at 20 and tick 200 (10 * SEC)
        // takes the first point, so the first hurt comes at the end of the first ten seconds, not
        // at once.
        runTicks(10 * SEC - 1);
        assertEquals(20.0F, player.getHealth());
        runTicks(1);
        assertEquals(19.0F, player.getHealth());
    }

    @Test
    void infectionHurtsEachMinuteAndBringsFeverAfterFive() {
        player.addEffect(new MobEffectInstance(mod(ModEffects.INFECTION), -1, 0));
        // The first point is lost after one minute, and fever must be present once 5 * MIN = 6000
        // ticks have passed in all.
        runTicks(MIN);
        assertEquals(19.0F, player.getHealth());
        runTicks(4 * MIN);
        assertTrue(player.hasEffect(mod(ModEffects.FEVER)));
    }

    @Test
    void feverConfusesThenWeakensThenHurts() {
        give(ModEffects.FEVER, -1);
        // Fever gives nausea in its first tick and weakness by 4 * MIN + 1 ticks. Health is still
        // 20 then and 19 by 6 * MIN + 1, so the first damage falls in that window.
        runTicks(1);
        assertTrue(player.hasEffect(MobEffects.CONFUSION));
        assertFalse(player.hasEffect(MobEffects.WEAKNESS));
        runTicks(4 * MIN);
        assertTrue(player.hasEffect(MobEffects.WEAKNESS));
        assertEquals(20.0F, player.getHealth());
        runTicks(2 * MIN);
        assertEquals(19.0F, player.getHealth());
    }

    @Test
    void foodPoisoningTurnsIntoFeverAfterThreeMinutes() {
        give(ModEffects.FOOD_POISONING, FoodPoisoningEffect.FOOD_POISONING_DURATION);
        // Hunger and weakness come in the first tick; after 3 * MIN + 1 ticks the poisoning must
        // have turned into fever and sent "You have a fever." to chat.
        runTicks(1);
        assertTrue(player.hasEffect(MobEffects.HUNGER) && player.hasEffect(MobEffects.WEAKNESS));
        runTicks(3 * MIN);
        assertTrue(player.hasEffect(mod(ModEffects.FEVER)));
        assertTrue(chat().contains("You have a fever."));
    }

    @Test
    void dehydrationSlowsAndHurtsAfterFiveMinutes() {
        // With thirst forced empty, the player is dehydrated and slowed but not hurt after exactly
        // 5 * MIN = 6000 ticks; the next tick takes the first point.
        ThirstRule.forceEmpty(player);
        runTicks(5 * MIN);
        assertTrue(player.hasEffect(mod(ModEffects.DEHYDRATION)) && player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals(20.0F, player.getHealth());
        runTicks(1);
        assertEquals(19.0F, player.getHealth());
    }

    @Test
    void innerWarmthMakesHotWhichDrainsThirstAndBringsFever() {
        give(ModEffects.INNER_WARMTH, -1);
        // After 3 * MIN + 1 ticks of inner warmth, HOT and FEVER must both be present, and thirst
        // must be at least 2 * 3 * MIN = 7200 below MAX_THIRST, which is two points per tick over
        // 3600 ticks.
        runTicks(3 * MIN + 1);
        assertTrue(player.hasEffect(mod(ModEffects.HOT)) && player.hasEffect(mod(ModEffects.FEVER)));
        assertTrue(ThirstRule.get(player.getUUID()) <= ThirstRule.MAX_THIRST - 2 * 3 * MIN);
        assertTrue(chat().contains("You feel warm inside."));
    }

    @Test
    void innerCoolingTellsThePlayer() {
        give(ModEffects.INNER_COOLING, MIN);
        // No tick runs here, so the message must be sent as the effect is added.
        assertTrue(chat().contains("You feel cool inside."));
    }

    @Test
    void hotspringWarmsAndRegenerates() {
        // The test expects the player to stand in the block at the origin; two ticks are enough to
        // get WARM and regeneration.
        place(BlockPos.ZERO, ModBlocks.HOTSPRING_WATER_BLOCK.get().defaultBlockState());
        runTicks(2);
        assertTrue(player.hasEffect(mod(ModEffects.WARM)) && player.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void waterMakesWetAndColdWhichSlow() {
        place(BlockPos.ZERO, Blocks.WATER.defaultBlockState());
        runTicks(2);
        assertTrue(player.hasEffect(mod(ModEffects.WET)) && player.hasEffect(mod(ModEffects.COLD)));
        assertTrue(player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
    }

    @Test
    void freezingBlindsAndHurtsMoreOverTime() {
        Holder<Biome> frozen = Holder.direct(new Biome(-1.0F, true));
        // Fills the origin chunk's biome cells with a direct holder for a biome built with
        // temperature -1.0, so the player's position reads as frozen.
        level.getChunkAt(BlockPos.ZERO).fillBiomesFromNoise((x, y, z, sampler) -> frozen, null);
        runTicks(3 * MIN);
        assertTrue(player.hasEffect(mod(ModEffects.FREEZING)));
        assertFalse(player.hasEffect(MobEffects.BLINDNESS));
        runTicks(1);
        assertTrue(player.hasEffect(MobEffects.BLINDNESS));
        // Freezing is present after 3 * MIN ticks, but blindness only comes on the next tick, and
        // health must be 8 by then.
        assertEquals(8.0F, player.getHealth());
    }

    @Test
    void hydrationRestoresThirstInPulses() {
        ThirstRule.reset(player);
        // Thirst is reset and then drained by 5 * MIN = 6000. Two ticks of hydration must give
        // back more than MIN - 10 = 1190 of it, so a large pulse lands at the start of the
        // 901-tick effect.
        ThirstRule.drain(player, 5 * MIN);
        give(ModEffects.HYDRATION, 45 * SEC + 1);
        runTicks(2);
        assertTrue(ThirstRule.get(player.getUUID()) > ThirstRule.MAX_THIRST - 5 * MIN + MIN - 10);
    }

    @Test
    void incontinenceSlowsAndBurnSetsOnFire() {
        give(ModEffects.INCONTINENCE, MIN);
        give(ModEffects.BURN, MIN);
        runTicks(1);
        // Incontinence must give slowness at amplifier 1, and burn must set the player on fire,
        // both within one tick.
        assertEquals(1, player.getEffect(MobEffects.MOVEMENT_SLOWDOWN).getAmplifier());
        assertTrue(player.isOnFire());
    }
}
