/*
 * Rerolls a villager's trades when its profession changes. On each living-entity tick it compares
 * a villager's profession with the one stored under its UUID in a shared concurrent map. On a
 * change it replaces all the villager's offers with newly generated ones from TradeOptions. The
 * first tick a villager is seen only records its profession, so a villager keeps its existing
 * offers until a later change.
 */
package com.gallalin.stoneworld.trading;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TradeEventHandler {

    // Store last known professions keyed by villager UUID
    private static final Map<UUID, VillagerProfession> lastKnownProfessions = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Check if the entity is a Villager
        if (event.getEntity() instanceof Villager villager) {

            VillagerProfession currentProfession = villager.getVillagerData().getProfession();

            UUID id = villager.getUUID();
            VillagerProfession lastProfession = lastKnownProfessions.get(id);

            // A null entry means this villager has not been seen before, so no reroll happens.
            if (lastProfession != null && lastProfession != currentProfession) {
                getNewTradeOptions(currentProfession, villager);
            }

            // Stored after the comparison so the next tick compares against this tick's
            // profession.
            lastKnownProfessions.put(id, currentProfession);
        }
    }

    private static void getNewTradeOptions(VillagerProfession currentProfession, Villager villager){

        TradeOptions options = TradeOptions.getForProfession(currentProfession);
        if (options != null) {
            MerchantOffers offers = new MerchantOffers();
            Random random = new Random();
            // Each call adds at most one offer, and none when no candidates match, so a reroll
            // yields up to five offers.
            for (int i = 0; i < 5; i++) {
                options.addTradesForLevel(offers, random);
            }
            // setOffers replaces the villager's whole offer list, discarding its previous trades.
            villager.setOffers(offers);
        }

    }

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
    }
}
