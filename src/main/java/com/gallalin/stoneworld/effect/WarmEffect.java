/*
 * Grants a warm entity steady healing: every tick on the server it tops up a hidden five-second
 * Regeneration I.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class WarmEffect extends MobEffect {
    public WarmEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xffd580);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if(!entity.level().isClientSide()) {
            // Adding only when regeneration is absent renews it as it lapses and leaves stronger
            // regeneration from other sources alone.
            if(!entity.hasEffect(MobEffects.REGENERATION)) entity.addEffect(new HiddenEffectInstance(MobEffects.REGENERATION, Stoneworld.SEC * 5, 0));
        }

        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
