/*
 * Mob effect that runs its tick every game tick. On the server it sets the entity alight for one
 * second whenever it is not burning, so it stays on fire until the effect ends.
 */
package com.gallalin.stoneworld.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Effect that keeps the entity burning while it lasts.
 */
public class BurnEffect extends MobEffect {
    public BurnEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        // Relighting only when the fire is out keeps the one-second burns from stacking.
        if (!entity.level().isClientSide() && !entity.isOnFire()) entity.igniteForSeconds(1);
        return true;
    }
}
