/*
 * A single-stack tiered knife used both in melee and as a thrown weapon. Holding use charges a
 * throw. On release, the server spawns a thrown knife entity beside the player's eyes, aimed along
 * the look direction at a speed set by the charge, and removes one item unless the player is in
 * creative build mode. Each melee hit deals an extra hit of its own, tripled for a crouching
 * backstab, and costs four durability. The damage offset set at construction feeds the main-hand
 * modifier, the extra hit and the tooltip.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.damage.DamageHandler;
import com.gallalin.stoneworld.entity.ThrownKnifeEntity;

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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class KnifeItem extends TieredItem {

    private final float attackDamage;
    private final float attackSpeed;
    /**
     * Durability spent on each melee hit, whoever the attacker is.
     */
    public static final Integer DURABILITY_LOSS = 4;

    public KnifeItem(Tier tier) {
        super(tier, new Properties().durability(tier.getUses()).stacksTo(1));
        // A tier damage bonus of 2.0 gives 3.0. That value is both the modifier and the damage of
        // the extra melee hit.
        this.attackDamage = tier.getAttackDamageBonus() + 1.0f;
        this.attackSpeed = tier.getSpeed() - 1.8f;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        // This long duration lets the charge last until the player releases. At 20 ticks per
        // second it is half an hour.
        return 36000;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Use only starts charging; the throw itself happens in releaseUsing.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return;
        }
        
        // timeLeft counts down from getUseDuration, so this is the number of ticks held. Holding
        // for 10 ticks gives a useTime of 10.
        int useTime = this.getUseDuration(stack, entity) - timeLeft;
        
        float power = getPowerForTime(useTime);
        
        // With the curve in getPowerForTime, a hold of 0 to 2 ticks stays under 0.1 and throws
        // nothing. At 3 ticks the power is (0.0225 + 0.3) / 3, about 0.11, which throws.
        if (power < 0.1F) {
            return;
        }
        
        // The spawn, sound and item removal happen only on the server. The use stat is awarded on
        // both sides.
        if (!level.isClientSide) {
            ThrownKnifeEntity spearEntity = new ThrownKnifeEntity(level, player, stack, this.getTier());
            
            Vec3 startPos = getThrowStart(player);
            spearEntity.setPos(startPos.x, startPos.y, startPos.z);
            
            // Full charge gives a speed of 2.0. A 10-tick hold gives power (0.25 + 1.0) / 3, about
            // 0.42, and a speed of about 0.83.
            float velocity = power * 2.0F;
            // The throw has no pitch offset and no random spread.
            spearEntity.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, velocity, 0.0F);
            level.addFreshEntity(spearEntity);
            
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 0.9F);
            
            // In creative build mode the stack is not reduced.
            this.consumeItemAfterThrow(player, stack);
        }
        
        player.awardStat(Stats.ITEM_USED.get(this));
    }

    private void consumeItemAfterThrow(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    private float getPowerForTime(int useTime) {
        // Held time is converted to seconds and bent upward. Twenty ticks gives (1 + 2) / 3 = 1.0,
        // and longer holds are clamped to 1.0.
        float f = (float)useTime / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The extra hit uses the stored damage offset, not the player's total attack damage.
        float damage = this.getDamage();
        if (this.isBackstabbing(attacker, target)) {
            // A backstab triples the damage, so 3.0 becomes 9.0, and it also plays the crit
            // effect.
            damage *= 3.0F;
            DamageHandler.playCritEffect(target);
        }
        // Clear the hurt-immunity left by the normal attack so this damage is applied in full.
        target.invulnerableTime = 0;
        // A player attacker is credited with a player attack source. Any other attacker uses a mob
        // attack source.
        if (attacker instanceof Player player) {
            target.hurt(target.damageSources().playerAttack(player), damage);
            stack.hurtAndBreak(DURABILITY_LOSS, player, player.getEquipmentSlotForItem(stack));
        } else {
            target.hurt(target.damageSources().mobAttack(attacker), damage);
            stack.hurtAndBreak(DURABILITY_LOSS, attacker, attacker.getEquipmentSlotForItem(stack));
        }
        return true;
    }

    // A crouching attacker facing roughly the same way as the target strikes from behind
    private boolean isBackstabbing(LivingEntity attacker, LivingEntity target) {
        if (!attacker.isCrouching()) {
            return false;
        }
        // After normalizing, the dot product is the cosine of the angle between the two look
        // directions. Above 0.8 means the two face within about 37 degrees of each other.
        Vec3 attackerLook = attacker.getLookAngle().normalize();
        Vec3 targetLook = target.getLookAngle().normalize();
        double dot = attackerLook.dot(targetLook);
        return dot > 0.8;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // The bow animation shows the charge while the throw is held.
        return UseAnim.BOW;
    }

    public float getDamage() {
        return attackDamage;
    }

    public static Vec3 getThrowStart(Player player) {
        Vec3 lookDir = player.getLookAngle();
        // Crossing the look direction with straight up gives the player's right-hand side. When
        // looking straight up or down, the cross product is zero and normalize returns zero, so no
        // sideways offset is applied.
        Vec3 rightDir = lookDir.cross(new Vec3(0, 1, 0)).normalize();
        Vec3 throwOffset = new Vec3(0, 0.15, 0);
        Vec3 rightOffset = rightDir.scale(0.3);
        // position() is at the feet, so adding the eye height gives the eye point.
        Vec3 playerEyePos = player.position().add(0, player.getEyeHeight(), 0);
        
        // The start point is the eye position moved 0.3 blocks to the right and 0.15 blocks up.
        return playerEyePos.add(rightOffset).add(throwOffset);
    }

    public static final ResourceLocation KNIFE_ATTACK_DAMAGE = ResourceLocation.fromNamespaceAndPath(
            "stoneworld", "knife_attack_damage");
    public static final ResourceLocation KNIFE_ATTACK_SPEED = ResourceLocation.fromNamespaceAndPath(
            "stoneworld", "knife_attack_speed");
    
    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        // Both modifiers apply only in the main hand and add the offsets stored at construction.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(KNIFE_ATTACK_DAMAGE, 
                        attackDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(KNIFE_ATTACK_SPEED, 
                        attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext levelIn, List<Component> tooltip, TooltipFlag flagIn) {
        if (flagIn.isAdvanced()) {
            String formattedDamage = String.format("%.1f", attackDamage);
            String formattedSpeed = String.format("%.1f", attackSpeed);
            // The thrown damage shown is three times the attack offset, so an offset of 3.0 prints
            // as 9.0.
            String formattedTDamage = String.format("%.1f", attackDamage * 3.0);
            tooltip.add(Component.translatable("tooltip.stoneworld.attack_damage", formattedDamage)
                .withStyle(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.translatable("tooltip.stoneworld.attack_speed", formattedSpeed)
                .withStyle(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.translatable("tooltip.stoneworld.throw_damage", formattedTDamage)
                .withStyle(ChatFormatting.DARK_GREEN));
        }
    }

}
