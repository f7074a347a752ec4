/*
 * Thirst is stored per player UUID in a static server-side map; it starts at MAX_THIRST and each
 * tick drops by a rate built from sprinting, fire, biome heat, wetness and nearby warmth. At zero
 * the player gets an infinite dehydration effect. On the first tick thirst is above zero again,
 * that effect is removed and its tracker reset. restore tops the value up, shows a percentage on
 * the HUD and passes the same amount to BladderRule.
 */
package com.gallalin.stoneworld.rules;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.client.ClientMessageQueue;
import com.gallalin.stoneworld.effect.EffectTracker;
import com.gallalin.stoneworld.effect.InfiniteEffectInstance;
import com.gallalin.stoneworld.effect.ModEffects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ThirstRule
{
    /**
     * The drain is per tick, so a constant rate of 2 empties this in half the time.
     */
    public static final int MAX_THIRST = Stoneworld.MIN * 20; // 20 min at base rate
    /**
     * Entries are created by the tick handler; get returns null for a UUID that has not ticked
     * yet.
     */
    private static final Map<UUID, Integer> thirstMap = new HashMap<>();

    public static void reset(ServerPlayer player) {
        thirstMap.put(player.getUUID(), MAX_THIRST);
    }
    public static Integer get(UUID uuid) { return thirstMap.get(uuid); }

    public static void restore(ServerPlayer player, int amount) {
        // Capped at MAX_THIRST only when an entry exists, since merge stores amount unchanged for
        // a new key; BladderRule still receives the full amount even when the cap cut part of it
        // off.
        thirstMap.merge(player.getUUID(), amount, (oldVal, add) -> Math.min(MAX_THIRST, oldVal + add));
        showThirst(player);
        BladderRule.add(player, amount);
    }
    public static void drain(ServerPlayer player, int amount) {
        // Floors at 0. On the tick path the entry already exists; without one, merge would store
        // -amount as given.
        thirstMap.merge(player.getUUID(), -amount, (oldVal, sub) -> Math.max(0, oldVal + sub));
    }
    public static void forceEmpty(ServerPlayer player) {
        thirstMap.put(player.getUUID(), 0);
    }
    public static void showThirst(ServerPlayer player) {

        int current = thirstMap.getOrDefault(player.getUUID(), MAX_THIRST);
        // A missing entry counts as full; thirst at a quarter of MAX_THIRST shows 25, rounded to
        // the nearest whole percent.
        int percent = Math.round(100.0f * current / ThirstRule.MAX_THIRST);

        ClientMessageQueue.queueMessage(Component.translatable("hud.stoneworld.thirst", percent, 100).withStyle(ChatFormatting.AQUA));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event)
    {
        if(event.phase == TickEvent.Phase.END && !event.player.level().isClientSide())
        {
            ServerPlayer player = (ServerPlayer) event.player;
            UUID id = player.getUUID();

            // Runs before the creative check, so every player gets an entry and thirst stays fixed
            // in creative.
            thirstMap.putIfAbsent(id, MAX_THIRST);

            if(player.isCreative()) {
                return;
            }

            int current = thirstMap.get(id);
            if (current <= 0) {
                // Player is fully dehydrated
                if(!player.hasEffect(ModEffects.DEHYDRATION.getHolder().get())) {
                    player.addEffect(new InfiniteEffectInstance(ModEffects.DEHYDRATION.getHolder().get(), false, false, true));
                    player.sendSystemMessage(Component.translatable("effect.stoneworld.dehydration_warning"));
                }
            }
            else {

                // If rehydrated, remove dehydration effect
                if(player.hasEffect(ModEffects.DEHYDRATION.getHolder().get())) {
                    player.removeEffect(ModEffects.DEHYDRATION.getHolder().get());
                    EffectTracker.reset("dehydration", player);
                    player.sendSystemMessage(Component.translatable("message.stoneworld.dehydration_cured"));
                }

                // Drain happens only while thirst is positive, including the tick on which the
                // cure fires.
                drain(player, getThirstDrainRate(player));
            }
        }
    }

    /**
     * Per tick: 1 base, +1 sprinting, +2 in lava or burning, +1 in a biome of base temperature 1.5
     * or more, -1 when wet, +1 when TemperatureRule.isWarm holds. A biome of 2.0 or more triggers
     * both heat steps, so sprinting there gives 4.
     */
    private static int getThirstDrainRate(ServerPlayer player) {

        Biome biome = player.level().getBiome(player.blockPosition()).value();
        int rate = 1;

        if(player.isSprinting()) {
            rate++;
        }
        if(player.isInLava() || player.isOnFire()) {
            rate += 2;
        }
        if(biome.getBaseTemperature() >= 1.5f) {
            rate++;
        }
        if(player.isInWaterRainOrBubble()) {
            rate--;
        }
        if(TemperatureRule.isWarm(player.level(), player, 5)) {
            rate++;
        }

        return Math.max(0, rate);
    }
}
