/*
 * Gives server-side players thirst back in pulses while hydration runs out; ticking every game
 * tick lets the duration test catch each exact pulse tick.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.rules.ThirstRule;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class HydrationEffect extends MobEffect {
    public HydrationEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x5ec2e8);
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if(entity instanceof ServerPlayer player) {
            MobEffectInstance current = player.getEffect(ModEffects.HYDRATION.getHolder().get());

            // Fires only when under two minutes are left and the remaining ticks are a multiple of
            // 45 seconds; the player's own instance is read because applyEffectTick receives no
            // duration.
            if(current != null && current.getDuration() < Stoneworld.MIN * 2 && current.getDuration() % (Stoneworld.SEC * 45) == 0) {
                // ThirstRule.restore gets Stoneworld.MIN for amplifier 0 and twice that for
                // amplifier 1.
                int level = amplifier + 1;
                ThirstRule.restore(player, Stoneworld.MIN * level);
            }
        }

        return true;
    }
}
