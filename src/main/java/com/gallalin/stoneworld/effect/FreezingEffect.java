package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class FreezingEffect extends MobEffect {

    public FreezingEffect() {
        super(MobEffectCategory.HARMFUL, 0x99D4F0);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // Always apply slowness
            if(!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN))
                entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 1));

            // Apply Hunger II as long as in effect
            if(!entity.hasEffect(MobEffects.HUNGER))
                entity.addEffect(new HiddenEffectInstance(MobEffects.HUNGER, Stoneworld.SEC * 5, 1));

            // Apply Weakness I
            if(!entity.hasEffect(MobEffects.WEAKNESS))
                entity.addEffect(new HiddenEffectInstance(MobEffects.WEAKNESS, Stoneworld.SEC * 5, 0));

            // Only players advance the timer, so mobs never get the timed blindness or damage.
            if (entity instanceof ServerPlayer serverPlayer) {
                EffectTracker.tick("freezing", serverPlayer);
                int elapsed = EffectTracker.getElapsedTicks("freezing", serverPlayer);

                // Blindness starts after 3 minutes
                if (elapsed >= Stoneworld.MIN * 3 && !serverPlayer.hasEffect(MobEffects.BLINDNESS))
                    serverPlayer.addEffect(new HiddenEffectInstance(MobEffects.BLINDNESS, Stoneworld.SEC * 5, 0));

                // Freeze damage every 20 seconds, increasing over time
                if (elapsed % (Stoneworld.SEC * 20) == 0) {
                    // Damage equals the number of full minutes elapsed, so hits before the first
                    // full minute deal 0 and a hit after four full minutes deals 4.
                    int minElapsed = elapsed / Stoneworld.MIN;

                    float freezeDamage = minElapsed;

                    entity.hurt(entity.damageSources().freeze(), freezeDamage);
                }
            }
        }

        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
