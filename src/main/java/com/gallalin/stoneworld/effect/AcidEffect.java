/*
 * Defines a harmful acid effect that, on the server, deals acid damage whenever the remaining
 * duration is a multiple of Stoneworld.SEC, and removes itself as soon as the entity has the wet
 * effect.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.damage.ModDamageTypes;

import java.util.Random;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class AcidEffect extends MobEffect {
    private static final Random random = new Random();

    public AcidEffect() {
        super(MobEffectCategory.HARMFUL, 0xAAFF00);
    }


    /**
     * Returning true runs applyEffectTick every tick, and the duration-modulo damage check depends
     * on that.
     */
    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if (!level.isClientSide()) {

            // water washes the acid off
            if(entity.hasEffect(ModEffects.WET.getHolder().get())) {
                entity.removeEffect(ModEffects.ACID.getHolder().get());
                // Returning false also tells the effect system to drop the effect.
                return false;
            }

            // Damage is the amplifier with a floor of 1, so amplifiers 0 and 1 both deal 1 and
            // amplifier 3 deals 3.
            float acidDamage = Math.max(1f, amplifier);

            MobEffectInstance current = entity.getEffect(ModEffects.ACID.getHolder().get());

            if(current.getDuration() % Stoneworld.SEC == 0)
                entity.hurt(ModDamageTypes.acid(level), acidDamage);
        }

        return true;
    }
}
