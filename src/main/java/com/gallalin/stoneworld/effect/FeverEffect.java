/*
 * Implements a harmful fever effect that escalates using its "fever" timer in EffectTracker on the
 * server. Nausea is applied throughout, hidden weakness is added after more than three full
 * minutes, and after more than five full minutes it deals 1 fever damage every thirty seconds.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.damage.ModDamageTypes;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class FeverEffect extends MobEffect {

    public FeverEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFAA00); // Orange
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if (!level.isClientSide()) {
            EffectTracker.tick("fever", entity);
            int elapsedTicks = EffectTracker.getElapsedTicks("fever", entity);
            int minutesElapsed = elapsedTicks / Stoneworld.MIN;

            // Always apply confusion
            if(!entity.hasEffect(MobEffects.CONFUSION))
                entity.addEffect(new HiddenEffectInstance(MobEffects.CONFUSION, Stoneworld.SEC * 10, 0));

            // After more than 3 full minutes: apply weakness
            if (minutesElapsed > 3) {
                if(!entity.hasEffect(MobEffects.WEAKNESS))
                    entity.addEffect(new HiddenEffectInstance(MobEffects.WEAKNESS, Stoneworld.SEC * 10, 0));
            }

            // After more than 5 full minutes: apply damage each 30 seconds
            if (minutesElapsed > 5) {
                if(elapsedTicks % (Stoneworld.SEC * 30) == 0)
                    entity.hurt(ModDamageTypes.fever(level), 1f);
            }
        }

        return true;
    }
}
