/*
 * A beneficial effect that does nothing per tick; starting it on a player sends that player a
 * translated inner-warmth notice.
 */
package com.gallalin.stoneworld.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class InnerWarmthEffect extends MobEffect {
    public InnerWarmthEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xffd580);
    }
    
    @Override
    public void onEffectStarted(LivingEntity entity, int amplifier) {
        if(entity instanceof Player player) {
            // Only the server side of the player sends the message; the client copy returns
            // without acting.
            if(player.level().isClientSide()) return;
            player.sendSystemMessage(Component.translatable("effect.stoneworld.inner_warmth.tooltip"));
        }
    }
}
