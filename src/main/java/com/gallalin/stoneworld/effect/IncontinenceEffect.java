/*
 * Keeps an entity slowed for as long as incontinence lasts by topping up a short hidden slowness
 * on the server each tick.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class IncontinenceEffect extends MobEffect {
    public IncontinenceEffect() {
        super(MobEffectCategory.HARMFUL, 0x4a6c4f);
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if(level.isClientSide()) return true;

        // Slowness II for five seconds is added only when no slowness is present, so it renews
        // after lapsing and leaves other slowness untouched.
        if(!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 1));

        return true;
    }
}
