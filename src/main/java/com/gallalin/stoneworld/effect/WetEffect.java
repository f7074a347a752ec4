/*
 * Applies wet-state slowness each tick and, on the server, cuts the wet effect to five seconds for
 * players who are warm and out of water, rain and bubble columns, so they dry quickly.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.rules.TemperatureRule;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class WetEffect extends MobEffect {
    public static final int MAX_DURATION = Stoneworld.MIN * 5;

    public WetEffect() {
        super(MobEffectCategory.NEUTRAL, 0x5dc3e7);
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();

        // Limit duration if player is warm and not in water
        if(!level.isClientSide() && entity instanceof Player player) {
            if(TemperatureRule.isWarm(level, player, 5) && !player.isInWaterRainOrBubble()) {
                MobEffectInstance wet = player.getEffect(ModEffects.WET.getHolder().get());

                // Limit duration
                if(wet.getDuration() > Stoneworld.SEC * 5) {
                    // Removing first is needed because addEffect would keep the existing longer
                    // duration instead of shortening it; the replacement shows no particles or
                    // icon.
                    player.removeEffect(ModEffects.WET.getHolder().get());
                    player.addEffect(new MobEffectInstance(ModEffects.WET.getHolder().get(), Stoneworld.SEC * 5, 0, false, false, false));
                }
            }
        }

        if(!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 0));

        return true;
    }
}
