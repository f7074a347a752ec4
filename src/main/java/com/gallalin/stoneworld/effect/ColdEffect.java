package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class ColdEffect extends MobEffect {

    public ColdEffect() {
        super(MobEffectCategory.HARMFUL, 0x5CB1D6); // Light blue #5CB1D6
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {
            // Add small slowdown
            if (!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) {
                // Slowness is re-added only once the previous one has expired, so a stronger
                // slowness from elsewhere is not overwritten.
                entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 0));
            }
        }

        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true; // Cold runs every tick
    }
}
