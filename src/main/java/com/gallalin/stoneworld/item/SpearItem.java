/*
 * Chargeable throwing weapon built on a tool tier: holding use charges it, and releasing it fires
 * a ThrownSpearEntity from a point beside the eyes and uses up the item outside creative mode.
 * Melee stats come from the tier and are applied as main-hand attribute modifiers. Each melee hit
 * also lands a second direct hit and costs DURABILITY_LOSS durability. The advanced tooltip shows
 * these stats, plus three times the melee damage as throw damage.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.entity.ThrownSpearEntity;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SpearItem extends TieredItem {
    private final float attackDamage;
    private final float attackSpeed;
    public static final Integer DURABILITY_LOSS = 3;

    public SpearItem(Tier tier) {
        super(tier, new Properties().durability(tier.getUses()).stacksTo(1));
        // Damage is the tier's bonus plus 2 and speed is the tier's speed minus 2.4; both values
        // feed the attribute modifiers and the tooltip. A tier with speed 6 would give a +3.6
        // speed modifier.
        this.attackDamage = tier.getAttackDamageBonus() + 2;
        this.attackSpeed = tier.getSpeed() - 2.4f;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // 72000 ticks lets the use be held for as long as needed; releaseUsing subtracts the
        // remaining time from this value to get the ticks charged.
        return 72000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity user, int timeLeft) {
        if (user instanceof Player player) {
            // A charge under 6 ticks gives power below 0.2 and the throw is dropped: 5 ticks give
            // 0.1875, while 6 ticks give 0.23.
            int charge = getUseDuration(stack, user) - timeLeft;
            float power = getPowerForTime(charge);
            if (power < 0.2F) return;
            // Only the server spawns the entity and shrinks the stack; the stat award below runs
            // on both sides.
            if (!level.isClientSide) {
                ThrownSpearEntity spear = new ThrownSpearEntity(level, player, stack, getTier());
                Vec3 pos = getThrowStart(player);
                spear.setPos(pos.x, pos.y, pos.z);
                // Launch velocity is power times 2, so it reaches at most 2.0, with zero
                // inaccuracy.
                spear.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, power * 2.0F, 0.0F);
                level.addFreshEntity(spear);
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 0.9F);
                consumeItemAfterThrow(player, stack);
            }
            player.awardStat(Stats.ITEM_USED.get(this));
        }
    }

    private void consumeItemAfterThrow(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    private float getPowerForTime(int charge) {
        // With t as seconds charged, power is (t² + 2t) / 3, capped at 1. Ten ticks give about
        // 0.42, and 20 or more ticks give full power.
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        float damage = this.getDamage();
        // Clearing the immunity window lets the extra hurt call below land, even though the attack
        // that triggered this method has just damaged the target.
        target.invulnerableTime = 0;
        if (attacker instanceof Player player) {
            target.hurt(target.damageSources().playerAttack(player), damage);
            stack.hurtAndBreak(DURABILITY_LOSS, player, player.getEquipmentSlotForItem(stack));
        } else {
            target.hurt(target.damageSources().mobAttack(attacker), damage);
            stack.hurtAndBreak(DURABILITY_LOSS, attacker, attacker.getEquipmentSlotForItem(stack));
        }
        return true;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.SPEAR;
    }

    public float getDamage() {
        return this.attackDamage;
    }

    public static Vec3 getThrowStart(Player player) {
        Vec3 view = player.getLookAngle();
        // Crossing the look vector with straight up gives a horizontal vector to the player's
        // right. Looking straight up or down makes that vector zero, so the sideways offset
        // vanishes. The 0.15 downOffset is added on +Y, so the start point sits above eye level.
        Vec3 rightOffset = view.cross(new Vec3(0, 1, 0)).normalize().scale(0.3); // 0.3 — отступ вправо
        Vec3 downOffset = new Vec3(0, 0.15, 0); // 0.15 — смещение по вертикали
        return player.position()
                .add(0, player.getEyeHeight(), 0)
                .add(rightOffset)
                .add(downOffset);
    }

    /**
     * Fixed ids keep these two modifiers distinct from other modifiers on the same attributes.
     */
    public static final ResourceLocation SPEAR_ATTACK_DAMAGE = ResourceLocation.fromNamespaceAndPath("stoneworld", "spear_attack_damage");
    public static final ResourceLocation SPEAR_ATTACK_SPEED = ResourceLocation.fromNamespaceAndPath("stoneworld", "spear_attack_speed");

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        return ItemAttributeModifiers.builder()
                .add(
                        Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(SPEAR_ATTACK_DAMAGE, this.attackDamage, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND
                )
                .add(
                        Attributes.ATTACK_SPEED,
                        new AttributeModifier(SPEAR_ATTACK_SPEED, this.attackSpeed, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND
                )
                .build();
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag flag) {
        // The stats are listed only when advanced tooltips are enabled.
        if (flag.isAdvanced()) {
            String formattedDamage = String.format("%.1f", this.attackDamage);
            String formattedSpeed = String.format("%.1f", this.attackSpeed);
            // Throw damage is shown as melee damage times 3, so 4.0 becomes 12.0.
            String formattedTDamage = String.format("%.1f", this.attackDamage * 3.0);
            components.add(Component.translatable("tooltip.stoneworld.attack_damage", formattedDamage).withStyle(ChatFormatting.DARK_GREEN));
            components.add(Component.translatable("tooltip.stoneworld.attack_speed", formattedSpeed).withStyle(ChatFormatting.DARK_GREEN));
            components.add(Component.translatable("tooltip.stoneworld.throw_damage", formattedTDamage).withStyle(ChatFormatting.DARK_GREEN));
        }
    }
}
