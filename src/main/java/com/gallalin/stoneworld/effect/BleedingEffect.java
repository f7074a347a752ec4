/*
 * Implements a harmful bleeding effect driven by a server-side "bleeding" timer in EffectTracker.
 * The effect deals bleeding damage every ten seconds. From five counted minutes on, it rolls once
 * per whole minute for an infinite infection, and wetness doubles the minute count used by that
 * roll.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.damage.ModDamageTypes;

import java.util.Random;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class BleedingEffect extends MobEffect {
    private static final Random random = new Random();

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x880000);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if (!level.isClientSide()) {
            EffectTracker.tick("bleeding", entity);
            int elapsed = EffectTracker.getElapsedTicks("bleeding", entity);

            // Damage is amplifier plus 1, so amplifier 0 deals 1 and amplifier 2 deals 3.
            float bleedDamage = 1f + amplifier;

            // Schaden alle 10 Sekunden
            if (elapsed % (Stoneworld.SEC * 10) == 0) {
                entity.hurt(ModDamageTypes.bleeding(level), bleedDamage);
            }

            // >= 5 Minuten = Chance auf Infektion
            int elapsedMins = elapsed / Stoneworld.MIN;

            // Doubling changes only the threshold and the odds; rolls still happen on whole
            // minutes of real elapsed time.
            if (entity.hasEffect(ModEffects.WET.getHolder().get()))
                elapsedMins *= 2;

            if (elapsedMins >= 5 && (elapsed % Stoneworld.MIN == 0)) {
                // nextInt(n) returns 0 to n-1, so a dry entity at 5 minutes can never roll 5 and
                // at 6 minutes has a 1 in 6 chance. A wet entity at 3 minutes counts 6 minutes,
                // also giving 1 in 6.
                if (!entity.hasEffect(ModEffects.INFECTION.getHolder().get()) && random.nextInt(elapsedMins) >= 5) {
                    entity.addEffect(new InfiniteEffectInstance(ModEffects.INFECTION.getHolder().get(), false, false ,true));
                }
            }
        }

        return true;
    }
}
