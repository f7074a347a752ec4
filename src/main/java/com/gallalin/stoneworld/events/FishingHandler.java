/*
 * Rolls a spearfishing catch whose chance scales with the weapon tier's attack damage bonus, and
 * on success drops a weighted random fish at the given point with a splash sound and particle.
 */
package com.gallalin.stoneworld.events;

import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class FishingHandler {

    private static final Random RANDOM = new Random();

    public static boolean trySpearfishing(Level level, double x, double y, double z, Tier tier) {
        // 0.2 per point of bonus, e.g. a bonus of 3 gives 0.6; a bonus of 5 or more always
        // succeeds, and 0 succeeds only if nextFloat returns exactly 0.
        float chance = tier.getAttackDamageBonus() * 0.2f;

        if (RANDOM.nextFloat() <= chance) {
            ItemStack fish = new ItemStack(randomFish());
            level.addFreshEntity(new ItemEntity(level, x, y, z, fish));
            level.playSound(null, x, y, z, SoundEvents.FISHING_BOBBER_SPLASH, SoundSource.NEUTRAL, 0.8f, 1.0f);
            level.addParticle(ParticleTypes.SPLASH, x, y, z, 0.0D, 0.1D, 0.0D);

            return true;
        }

        return false;
    }

    private static Item randomFish() {
        // Weights from the 0-99 roll: cod 50%, salmon 30%, tropical fish 15%, pufferfish 5%.
        int roll = RANDOM.nextInt(100);
        if (roll < 50) return Items.COD;
        if (roll < 80) return Items.SALMON;
        if (roll < 95) return Items.TROPICAL_FISH;
        return Items.PUFFERFISH;
    }
}
