/*
 * Keeps per-entity tick counters grouped by a string key, in one static map shared by all effects,
 * so each effect can measure how long it has been active on an entity's UUID. Counters live only
 * in memory and are removed only by reset or resetAll; nothing here lowers them over time.
 */
package com.gallalin.stoneworld.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class EffectTracker {

    private static final Map<String, Map<UUID, Integer>> allTimers = new HashMap<>();

    public static void tick(String key, LivingEntity entity) {
        Map<UUID, Integer> timers = allTimers.computeIfAbsent(key, k -> new HashMap<>());
        UUID id = entity.getUUID();
        // merge starts a missing counter at 1 and otherwise adds 1.
        timers.merge(id, 1, Integer::sum);
    }

    public static int getElapsedTicks(String key, LivingEntity entity) {
        // This is a read-only lookup: an unknown key or entity yields 0 and no entries are
        // created.
        return allTimers.getOrDefault(key, new HashMap<>()).getOrDefault(entity.getUUID(), 0);
    }

    public static void reset(String key, LivingEntity entity) {
        Map<UUID, Integer> timers = allTimers.get(key);
        if (timers != null) {
            timers.remove(entity.getUUID());
        }
    }

    /**
     * ticks can be any int and is added the same way, so a negative value moves the counter back.
     */
    public static void boost(String key, LivingEntity entity, int ticks) {
        Map<UUID, Integer> timers = allTimers.computeIfAbsent(key, k -> new HashMap<>());
        timers.merge(entity.getUUID(), ticks, Integer::sum);
    }

    /**
     * Touches only keys that already exist, and under each one an entity with no counter starts at
     * ticks.
     */
    public static void boostAll(LivingEntity entity, int ticks) {
        UUID id = entity.getUUID();
        for (Map<UUID, Integer> timers : allTimers.values()) {
            timers.merge(id, ticks, Integer::sum);
        }
    }

    public static void resetAll(LivingEntity entity) {
        for (Map<UUID, Integer> timers : allTimers.values()) {
            timers.remove(entity.getUUID());
        }
    }
}
