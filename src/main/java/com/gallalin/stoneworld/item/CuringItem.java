/*
 * An item that removes a fixed list of effects, either from its own user after a 32-tick brush
 * animation or, by clicking a block, from the first live non-spectator player within one block of
 * it. Both paths run useEffect, which cures and then consumes one item, and subclasses can
 * override it to add more. Each removed effect also resets its EffectTracker entry under the
 * effect's registry path and sends the target a cure message. The tooltip lists the curable
 * effects under a heading.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.effect.EffectTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class CuringItem extends Item {
    /**
     * List order sets both the order in which effects are cured and the order of the tooltip
     * lines.
     */
    protected final List<Holder<MobEffect>> cureEffects;

    public CuringItem(int stackSize, List<Holder<MobEffect>> cureEffects) {
        super(new Item.Properties().stacksTo(stackSize));
        this.cureEffects = cureEffects;
    }

    public CuringItem(int stackSize, Holder<MobEffect> cureEffect) {
        this(stackSize, List.of(cureEffect));
    }

    /**
     * 32 ticks of brushing before finishUsingItem runs.
     */
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 32; }

    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.BRUSH; }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Use starts even when the user has none of the effects, and useEffect still consumes one
        // item at the end.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    public InteractionResult useOn(UseOnContext context) {
        var level = context.getLevel();
        var player = context.getPlayer();
        var hand = context.getHand();
        var itemStack = player.getItemInHand(hand);

        if (!level.isClientSide) {
            var blockPos = context.getClickedPos();
            // A box around the clicked block grown by one in each direction, 3×3×3 blocks, so the
            // user can be picked if standing close enough.
            var entities = level.getEntities(null, new AABB(blockPos).inflate(1));
            for (Entity entity : entities) {
                if (entity instanceof Player targetPlayer) {
                    if (!targetPlayer.isSpectator() && targetPlayer.isAlive()) {
                        useEffect(itemStack, (ServerLevel) level, targetPlayer);
                        // Only the first eligible player in the entity list is treated, and only
                        // one item is spent per click.
                        return InteractionResult.sidedSuccess(level.isClientSide());
                    }
                }
            }
        }
        // Reached on the client and whenever no eligible player is near the block.
        return InteractionResult.PASS;
    }

    protected void useEffect(ItemStack stack, ServerLevel level, LivingEntity target) {
        cureEffects(target);
        // Exactly one item is consumed after curing, whether or not any effect was removed.
        stack.shrink(1);
    }

    private void cureEffects(LivingEntity target) {
        for (var effect : cureEffects) {
            // Effects the target does not have are skipped, so only actual cures are reset and
            // reported.
            if (target.hasEffect(effect)) {
                target.removeEffect(effect);
                // The registry id's path names the tracker key and the message key.
                var effectName = effect.unwrapKey().get().location().getPath();
                EffectTracker.reset(effectName, target);
                target.sendSystemMessage(Component.translatable("message.stoneworld." + effectName + "_cured"));
            }
        }
    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        // The user who finished brushing is the one cured.
        if (!level.isClientSide && level instanceof ServerLevel serverLevel) { useEffect(stack, serverLevel, user); }
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
        super.appendHoverText(stack, context, list, flag);
        list.addAll(getCureInfos());
    }

    protected Collection<? extends Component> getCureInfos() {
        var cures = new ArrayList<Component>();
        // An empty list adds no heading, so no cure section appears.
        if (!cureEffects.isEmpty()) {
            cures.add(Component.translatable("tooltip.stoneworld.cures").withStyle(ChatFormatting.GRAY));
            for (var effect : cureEffects) {
                cures.add(Component.translatable(effect.value().getDescriptionId())
                        .withStyle(ChatFormatting.DARK_GREEN)
                );
            }
        }
        return cures;
    }
}
