/*
 * Each server-side end-of-tick for a non-creative player, a temperature score is computed and
 * mapped to one of five bands, and the player keeps only the status effect for that band. The
 * score is the biome's base temperature times five, plus armor insulation, plus the warmest heat
 * source nearby after fire protection scales it down. Being wet is applied here too, and it forces
 * the cold band unless the score already means freezing. Computing the band can itself deal heat
 * damage or set the player alight, so getTemperatureStatus has side effects.
 */
package com.gallalin.stoneworld.rules;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.armor.ArmorInsulation;
import com.gallalin.stoneworld.block.CustomCampfireBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.damage.ModDamageTypes;
import com.gallalin.stoneworld.effect.EffectTracker;
import com.gallalin.stoneworld.effect.HiddenEffectInstance;
import com.gallalin.stoneworld.effect.InfiniteEffectInstance;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.effect.WetEffect;
import com.gallalin.stoneworld.events.FireHandler;
import com.gallalin.stoneworld.util.ModEnchantmentHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber
public class TemperatureRule
{
    /**
     * Bands run from coldest to hottest; NEUTRAL is the only one without an effect, so hasEffect
     * is false for it alone.
     */
    public enum TemperatureStatus
    {
        FREEZING(ModEffects.FREEZING),
        COLD(ModEffects.COLD),
        NEUTRAL,
        WARM(ModEffects.WARM),
        HOT(ModEffects.HOT);

        private final RegistryObject<MobEffect> effect;

        TemperatureStatus(RegistryObject<MobEffect> statusEffect) {
            this.effect = statusEffect;
        }

        TemperatureStatus() { this(null); }

        public boolean hasEffect() {
            return this.effect != null;
        }
    }

    //Logical Server
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        // END phase on the logical server only, so effects and damage are applied once per tick
        // and never on the client copy.
        if(event.phase == TickEvent.Phase.END && !event.player.level().isClientSide()) {

            Player player = event.player;
            Level level = player.level();

            // Creative players lose every temperature effect and both trackers, so leaving
            // creative starts from a clean state.
            if(player.isCreative()) {
                setTempEffect(player, TemperatureStatus.NEUTRAL);
                updateTrackers(player, TemperatureStatus.NEUTRAL);
                return;
            }

            isWarm(level, player, 5);

            // Added only while absent, so standing in water does not refresh the hidden instance,
            // and the message goes out once per application.
            if(player.isInWaterRainOrBubble() && !player.hasEffect(ModEffects.WET.getHolder().get())) {
                player.addEffect(new HiddenEffectInstance(ModEffects.WET.getHolder().get(), WetEffect.MAX_DURATION, 0));
                player.sendSystemMessage(Component.translatable("effect.stoneworld.wet.tooltip"));
            }

            // Runs after the wet check, so a wet effect added this tick already pushes this tick's
            // band to COLD.
            TemperatureStatus status = getTemperatureStatus(player.level(), player);

            setTempEffect(player, status);
            updateTrackers(player, status);
        }
    }

    /**
     * Runs after setTempEffect on every path, including creative, so the hot and freezing entries
     * are cleared on any tick spent outside those bands.
     */
    private static void updateTrackers(Player player, TemperatureStatus status) {

        if(status != TemperatureStatus.HOT) {
            EffectTracker.reset("hot", player);
        }

        if(status != TemperatureStatus.FREEZING) {
            EffectTracker.reset("freezing", player);
        }
    }

    /**
     * Any band other than the current one that has an effect loses it if present, and the current
     * band's effect, if any, is added as an infinite instance; for NEUTRAL this just strips all
     * four.
     */
    private static void setTempEffect(Player player, TemperatureStatus status) {

        for(TemperatureStatus temps : TemperatureStatus.values()) {

            if(status != temps && temps.hasEffect()) {

                if(player.hasEffect(temps.effect.getHolder().get())) {
                    player.removeEffect(temps.effect.getHolder().get());
                }

            } else if(status.hasEffect()) {
                player.addEffect(new InfiniteEffectInstance(status.effect.getHolder().get(), false, false, false));
            }
        }
    }

    /**
     * The threshold of 2 means a lone lit candle (warmth 1) never makes a spot warm.
     */
    public static boolean isWarm(Level level, BlockPos pos, int radius) {

        return isNearWarmBlock(level, pos, radius) ||
                level.getBiome(pos).value().getBaseTemperature() >= 2.0F;

    }

    public static boolean isWarm(Level level, Entity entity, int radius) {

        return isWarm(level, entity.blockPosition(), radius);

    }

    public static boolean isNearWarmBlock(Level level, BlockPos pos, int radius) {
        return getBlockWarmthInRadius(level, pos, radius) >= 2;
    }

    /**
     * Scans (2*radius+1) x 3 x (2*radius+1) blocks, one layer above and below pos, so radius 5
     * means 363 lookups; it returns the single highest warmth, not a sum, and 0 when nothing is
     * warm.
     */
    public static int getBlockWarmthInRadius(Level level, BlockPos pos, int radius) {

        int maxWarmth = 0;

        for(BlockPos checkPos : BlockPos.betweenClosed(pos.offset(-radius, -1, -radius), pos.offset(radius, 1, radius))) {

            BlockState state = level.getBlockState(checkPos);
            int warmth = 0;

            if(state.getBlock() instanceof IgnitableBlock) {

                IgnitableBlock ignitableBlock = ((IgnitableBlock) state.getBlock());
                warmth = ignitableBlock.getWarmth(level, checkPos, state);

            } else if(state.getBlock() instanceof CandleBlock) {

                warmth = state.getValue(CandleBlock.LIT) ? 1 : 0;

            } else if(state.is(ModBlocks.HOTSPRING_WATER_BLOCK.get())) {

                // The source counts double when it fills pos itself: hot spring water 10 there and
                // 5 elsewhere, lava 20 and 10.
                warmth = checkPos.equals(pos) ? 10 : 5;

            } else if(state.is(Blocks.LAVA)) {

                warmth = checkPos.equals(pos) ? 20 : 10;
            }

            if(warmth > maxWarmth) {
                maxWarmth = warmth;
            }
        }

        return maxWarmth;

    }

    /**
     * Checks the block under pos, so pos must be the block the entity stands in.
     */
    public static boolean isOnCampfire(Level level, BlockPos pos) {

        BlockState state = level.getBlockState(pos.below());
        return state.getBlock() instanceof CustomCampfireBlock && state.getValue(IgnitableBlock.LIT);
    }

    /**
     * Example: biome base 0.8 gives 4.0, and 3 insulation with no heat source makes 7, which is
     * NEUTRAL; an adjacent lava block adds 10, giving 17, which is HOT.
     */
    public static TemperatureStatus getTemperatureStatus(Level level, Player player) {

        BlockPos pos = player.blockPosition();
        Biome biome = level.getBiome(pos).value();

        float biomeTemp = biome.getBaseTemperature() * 5.0F;
        int personalTemp = evaluatePersonalTemp(level, player);

        // The cast truncates toward zero, so the tests below work on whole numbers: sum < 0.5
        // means 0 or less, and sum < 2.5 means 1 or 2.
        int sum = (int) (personalTemp + biomeTemp);

        if(sum < 0.5) {
            return TemperatureStatus.FREEZING;
        }

        else if(sum < 2.5 ||
                player.hasEffect(ModEffects.WET.getHolder().get())) {
            // Wet overrides every band above FREEZING, including HOT and INNER_WARMTH.
            return TemperatureStatus.COLD;
        }

        else if((!player.hasEffect(ModEffects.INNER_COOLING.getHolder().get()) && sum > 15) ||
                player.hasEffect(ModEffects.INNER_WARMTH.getHolder().get())) {

            // Reached at a sum over 15 without INNER_COOLING, or at any sum with INNER_WARMTH;
            // damage needs a sum over 20 and lands only on ticks where game time is a multiple of
            // Stoneworld.SEC.
            if(sum > 20 && level.getGameTime() % Stoneworld.SEC == 0) {

                player.hurt(ModDamageTypes.heat(level), 1.0F);

                if(sum > 30) {
                    FireHandler.setPlayerOnFire(player, Stoneworld.SEC);
                }
            }

            return TemperatureStatus.HOT;
        }

        else {
            // Reached at sums 3 to 15, or at higher sums under INNER_COOLING, so a cooled player
            // at 25 is WARM.
            return sum > 10.0F ? TemperatureStatus.WARM : TemperatureStatus.NEUTRAL;
        }
    }

    private static int evaluatePersonalTemp(Level level, Player player) {

        int peronalTemp = ArmorInsulation.getTotalInsulation(player);
        int blockWarmth = TemperatureRule.getBlockWarmthInRadius(level, player.blockPosition(), 5);

        int fireProtection = ModEnchantmentHelper.getEnchantments(Enchantments.FIRE_PROTECTION.getOrThrow(level), player);
        if(fireProtection > 0) {
            // Integer division by level plus one applies only to block warmth: lava at 10 with
            // fire protection 4 gives 2, and with 1 it gives 5.
            blockWarmth /= (fireProtection + 1);
        }

        peronalTemp += blockWarmth;

        return peronalTemp;
    }
}
