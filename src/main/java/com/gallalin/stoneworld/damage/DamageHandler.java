/*
 * Listens for damage to players and may give them bleeding. onLivingHurt handles only server-side
 * hits whose damage type carries the CAUSES_BLEEDING tag, deal at least the threshold, and land on
 * a player who is not already bleeding. It then rolls a chance proportional to the damage.
 * playCritEffect is a separate helper that plays the critical-hit sound and particles at a target.
 */
package com.gallalin.stoneworld.damage;

import com.gallalin.stoneworld.effect.InfiniteEffectInstance;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.util.ModTags;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class DamageHandler {
    /**
     * Damage below 2.0 never causes bleeding.
     */
    private static final float BLEEDING_THRESHOLD = 2.0f;
    private static final float BLEEDING_CHANCE_PER_DAMAGE = 0.05f;

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof Player)) {return;}

        Player player = (Player) event.getEntity();
        if (player.level().isClientSide()) {return;}

        float damage = event.getAmount();
        DamageSource source = event.getSource();

        if (!source.is(ModTags.DamageTypes.CAUSES_BLEEDING)) {return;}
        if (damage < BLEEDING_THRESHOLD) {return;}
        // An existing bleeding effect is never replaced or stacked by a new hit.
        if (player.hasEffect(ModEffects.BLEEDING.getHolder().get())) {return;}

        // Example: 6 damage gives 6 × 0.05 = 0.3, a 30% roll. At 20 damage or more the chance
        // reaches 1 and the roll always succeeds.
        float chance = damage * BLEEDING_CHANCE_PER_DAMAGE;
        if (player.getRandom().nextFloat() < chance) {
            player.addEffect(new InfiniteEffectInstance(
                    ModEffects.BLEEDING.getHolder().get(),
                    (int)(damage / 2),
                    false,
                    false,
                    true
            ));
            player.sendSystemMessage(Component.translatable("effect.stoneworld.bleeding_warning"));
        }
    }

    /**
     * The sound is played with no excluded player, so nearby players hear it. The particles need a
     * ServerLevel and are skipped on a client level. Ten crit particles spawn one block above the
     * target's position with 0.2 spread.
     */
    public static void playCritEffect(LivingEntity target) {
        Level level = target.level();

        level.playSound(
                null,
                target.blockPosition(),
                SoundEvents.PLAYER_ATTACK_CRIT,
                SoundSource.PLAYERS,
                1.0f,
                1.0f
        );

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.CRIT,
                    target.getX(), target.getY() + 1, target.getZ(),
                    10,
                    0.2, 0.2, 0.2,
                    0.1
            );
        }
    }
}
