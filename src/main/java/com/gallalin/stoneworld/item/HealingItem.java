/*
 * A curing item that heals the user before running the parent use effect with the given cure
 * effects. On the server, any living user gets damage-indicator particles and a wax sound. Only
 * players receive the flat heal and a hidden regeneration effect, and each is skipped when its
 * value is zero or less. The tooltip adds heal and regeneration lines ahead of the parent's own
 * lines.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.effect.HiddenEffectInstance;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class HealingItem extends CuringItem {

    private final int healAmount;
    private final int regenSecs;

    public HealingItem(int healAmount, int regenSecs, List<Holder<MobEffect>> cureEffects) {
        super(16, cureEffects);
        this.healAmount = healAmount;
        this.regenSecs = regenSecs;
    }

    public HealingItem(int healAmount, int regenSecs, Holder<MobEffect> cureEffect) {
        // Wraps the single cure effect in an immutable one-element list and delegates to the list
        // constructor.
        this(healAmount, regenSecs, List.of(cureEffect));
    }

    @Override
    protected void useEffect(ItemStack stack, ServerLevel level, LivingEntity entity) {
        // Healing runs first, before the parent's use effect.
        applyHealing(level, entity);
        super.useEffect(stack, level, entity);
    }

    private void applyHealing(ServerLevel level, LivingEntity entity) {
        // Sends 20 particles spread 0.3 blocks each way around a point one block above the
        // entity's feet.
        level.sendParticles(ParticleTypes.DAMAGE_INDICATOR, entity.getX(), entity.getY() + 1.0D, entity.getZ(), 20, 0.3D, 0.3D, 0.3D, 0.05D);
        // Passing null as the player means the sound is sent to every nearby player, including the
        // user.
        level.playSound(null, entity.blockPosition(), SoundEvents.HONEYCOMB_WAX_ON, SoundSource.PLAYERS, 2.0F, 1.0F);
        if (entity instanceof Player player) {
            if (healAmount > 0) {
                // The amount is in health points, so a value of 4 restores two hearts.
                player.heal(healAmount);
            }
            if (regenSecs > 0) {
                // The duration is regenSecs scaled by Stoneworld.SEC at amplifier 0, the lowest
                // level.
                player.addEffect(new HiddenEffectInstance(MobEffects.REGENERATION, Stoneworld.SEC * regenSecs, 0));
            }
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // The heading appears only if at least one value is positive. Each detail line uses the
        // same test as applyHealing.
        if (healAmount > 0 || regenSecs > 0) {
            tooltip.add(Component.translatable("tooltip.stoneworld.heals").withStyle(ChatFormatting.GRAY));
            if (healAmount > 0) {
                tooltip.add(
                    Component.translatable("tooltip.stoneworld.heals_amount", healAmount)
                        .withStyle(ChatFormatting.DARK_GREEN)
                );
            }
            if (regenSecs > 0) {
                tooltip.add(
                    Component.translatable("tooltip.stoneworld.heals_regen", regenSecs)
                        .withStyle(ChatFormatting.DARK_GREEN)
                );
            }
        }
        // The parent's lines are appended after these, so they appear below them.
        super.appendHoverText(stack, context, tooltip, flag);
    }

}
