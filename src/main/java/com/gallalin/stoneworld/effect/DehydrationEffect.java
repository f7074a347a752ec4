package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.damage.ModDamageTypes;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class DehydrationEffect extends MobEffect {

    public DehydrationEffect() {
        super(MobEffectCategory.HARMFUL, 0x89C9E5); // Dehydrated blue #89C9E5
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if (!level.isClientSide()) {
            EffectTracker.tick("dehydration", entity);
            int elapsedTicks = EffectTracker.getElapsedTicks("dehydration", entity);
            // Integer division floors, so the minute count stays 4 until five full minutes of
            // ticks have passed.
            int minutesElapsed = elapsedTicks / Stoneworld.MIN;

            // Add slowdown
            if (!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) {
                entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 0));
            }

            // After 5 minutes: every 10 seconds, take 1 damage + dry sand sound
            if (minutesElapsed >= 5 && elapsedTicks % (Stoneworld.SEC * 10) == 0) {
                entity.hurt(ModDamageTypes.dehydration(level), 1f);

                // Sand dry sound
                level.playSound(null, entity.blockPosition(), SoundEvents.SAND_PLACE,
                        SoundSource.PLAYERS, 0.3f, 1.5f); // soft, pitched-up
            }

        }

        return true;
    }
}
