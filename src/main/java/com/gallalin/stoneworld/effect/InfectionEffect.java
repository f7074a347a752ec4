/*
 * Runs a worsening infection on the server: a per-entity tick count kept by EffectTracker drives
 * damage on each full minute, constant weakness and slowness, and, for players, a fever after five
 * minutes.
 */
package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.damage.ModDamageTypes;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class InfectionEffect extends MobEffect {
    public InfectionEffect() {
        super(MobEffectCategory.HARMFUL, 0x779944);
    }

    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if(level.isClientSide()) return true;

        // The count must advance before it is read, so this tick is included in elapsedTicks.
        EffectTracker.tick("infection", entity);

        int elapsedTicks = EffectTracker.getElapsedTicks("infection", entity);
        int elapsedMinutes = elapsedTicks / Stoneworld.MIN;

        // Damage equals the whole minutes elapsed, so it grows: 1 at Stoneworld.MIN ticks, 3 at
        // three times that; the null player argument lets every nearby player hear the sting.
        if(elapsedTicks % Stoneworld.MIN == 0) {
            entity.hurt(ModDamageTypes.infection(level), elapsedMinutes);
            level.playSound(null, entity.blockPosition(), SoundEvents.BEE_STING, SoundSource.PLAYERS, 0.3F, 1.5F);
        }

        if(!entity.hasEffect(MobEffects.WEAKNESS)) entity.addEffect(new HiddenEffectInstance(MobEffects.WEAKNESS, Stoneworld.SEC * 5, 0));
        if(!entity.hasEffect(MobEffects.MOVEMENT_SLOWDOWN)) entity.addEffect(new HiddenEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Stoneworld.SEC * 5, 0));

        if(entity instanceof ServerPlayer serverPlayer) {
            // This check repeats each tick, but the missing-fever test adds the infinite fever and
            // sends the message only while no fever is present.
            if(elapsedTicks >= Stoneworld.MIN * 5 && !serverPlayer.hasEffect(ModEffects.FEVER.getHolder().get())) {
                serverPlayer.addEffect(new InfiniteEffectInstance(ModEffects.FEVER.getHolder().get(), false, false, true));
                serverPlayer.sendSystemMessage(Component.translatable("effect.stoneworld.fever.tooltip"));
            }
        }

        return true;
    }
}
