/*
 * Implements a harmful heat effect that, on the server each tick, keeps hidden Hunger II and
 * Slowness II on the entity and adds nausea unless fever is present. For players, it also calls
 * ThirstRule.drain with 1 every tick and runs a "hot" timer in EffectTracker. After three minutes
 * on that timer, a player without fever receives an infinite fever and a translated chat notice.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.rules.ThirstRule;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class HotEffect extends MobEffect {

    public HotEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFBC42);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        if (!entity.level().isClientSide()) {

            // Always apply hunger
            if(!entity.hasEffect(MobEffects.HUNGER))
                entity.addEffect(new HiddenEffectInstance(MobEffects.HUNGER, Stoneworld.SEC * 5, 1));

            if(!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN))
                entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 1));

            // Apply nausea unless already feverish
            if(!entity.hasEffect(MobEffects.CONFUSION) && !entity.hasEffect(ModEffects.FEVER.getHolder().get()))
                entity.addEffect(new HiddenEffectInstance(MobEffects.CONFUSION, Stoneworld.SEC * 5, 0));

            if (entity instanceof ServerPlayer serverPlayer) {

                // The drain runs every tick for players, so total drain grows with how long the
                // effect lasts.
                ThirstRule.drain(serverPlayer, 1);

                EffectTracker.tick("hot", serverPlayer);
                int elapsed = EffectTracker.getElapsedTicks("hot", serverPlayer);

                // Fever starts after 3 minutes
                if (elapsed >= Stoneworld.MIN * 3 && !serverPlayer.hasEffect(ModEffects.FEVER.getHolder().get())) {
                    serverPlayer.addEffect(new InfiniteEffectInstance(ModEffects.FEVER.getHolder().get(), false, false ,true));
                    serverPlayer.sendSystemMessage(Component.translatable("effect.stoneworld.fever.tooltip"));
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
