package com.gallalin.stoneworld.effect;

import com.gallalin.stoneworld.Stoneworld;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class FoodPoisoningEffect extends MobEffect {
    /**
     * The effect lasts five minutes, and the elapsed-minute calculation below is measured against
     * this value.
     */
    public static final int FOOD_POISONING_DURATION = Stoneworld.MIN * 5;

    public FoodPoisoningEffect() {
        super(MobEffectCategory.HARMFUL, 0x98A92C);
    }


    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if (!level.isClientSide()) {
            // Amplifier 1 gives Hunger II; this effect and the weakness below are refreshed only
            // after they lapse.
            if(!entity.hasEffect(MobEffects.HUNGER))
                entity.addEffect(new HiddenEffectInstance(MobEffects.HUNGER, Stoneworld.SEC * 5, 1));

            if(!entity.hasEffect(MobEffects.WEAKNESS))
                entity.addEffect(new HiddenEffectInstance(MobEffects.WEAKNESS, Stoneworld.SEC * 5, 0));

            MobEffectInstance instance = entity.getEffect(ModEffects.FOOD_POISONING.getHolder().get());

            // The fever upgrade needs a ServerPlayer for its chat notice, so other living entities
            // get only hunger and weakness.
            if(instance != null && entity instanceof ServerPlayer player) {
                // For example, two minutes remaining gives 5 - 2 = 3 elapsed minutes. An instance
                // applied with a longer duration would start negative, which delays the fever.
                int elapsedMinutes = (FOOD_POISONING_DURATION - instance.getDuration()) / Stoneworld.MIN;

                // After 3 minutes: upgrade to fever
                if (elapsedMinutes >= 3 && !player.hasEffect(ModEffects.FEVER.getHolder().get())) {
                    // upgrade effect
                    player.addEffect(new InfiniteEffectInstance(ModEffects.FEVER.getHolder().get(), false, false, true));
                    // notify the player
                    player.sendSystemMessage(Component.translatable("effect.stoneworld.fever.tooltip"));
                }
            }


        }

        return true;
    }
}
