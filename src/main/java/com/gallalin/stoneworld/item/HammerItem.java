/*
 * A single-stack tiered hammer that counts as the correct tool only for a fixed set of stone and
 * ore blocks. It mines those blocks at the tier's speed and every other block at 1.0. It loses one
 * durability for each server-side block break with positive hardness and two for each hit on an
 * enemy. The damage and speed offsets are set at construction and feed both the main-hand
 * attribute modifiers and the advanced tooltip.
 */
package com.gallalin.stoneworld.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HammerItem extends TieredItem {

    private final float attackDamage;
    private final float attackSpeed;

    public HammerItem(Tier tier) {
        super(tier, new Properties().durability(tier.getUses()).stacksTo(1));
        // This value is added to the player's base damage through the modifier. A tier damage
        // bonus of 2.0 gives 5.0.
        this.attackDamage = tier.getAttackDamageBonus() + 3.0f;
        // This is stored as an offset to the attack speed attribute. A tier speed of 4.0 gives
        // 0.8.
        this.attackSpeed = tier.getSpeed() - 3.2f;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Durability is spent only on the server. Blocks whose destroy speed is zero or negative
        // cost nothing.
        if (!level.isClientSide && state.getDestroySpeed(level, pos) > 0.0F) {
            stack.hurtAndBreak(1, entity, entity.getEquipmentSlotForItem(stack));
        }
        return true;
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        // Only these six block types return true. Any other block, including other stones and
        // ores, returns false.
        return state.is(Blocks.STONE) || state.is(Blocks.COBBLESTONE) || state.is(Blocks.GRANITE) ||
               state.is(Blocks.DEEPSLATE) || state.is(Blocks.IRON_ORE) || state.is(Blocks.COPPER_ORE);
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        // This reuses the drop check, so mining speed and correct-tool status always agree. Stone
        // mines at the tier speed, while dirt mines at 1.0.
        if (isCorrectToolForDrops(stack, state)) {
            return this.getTier().getSpeed();
        }
        return 1.0F;
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit on an enemy costs two durability, whatever the damage dealt.
        stack.hurtAndBreak(2, attacker, attacker.getEquipmentSlotForItem(stack));
        return true;
    }

    /**
     * These are fixed ids for the two main-hand modifiers built in getDefaultAttributeModifiers.
     */
    public static final ResourceLocation HAMMER_ATTACK_DAMAGE = ResourceLocation.fromNamespaceAndPath(
            "stoneworld", "hammer_attack_damage");
    public static final ResourceLocation HAMMER_ATTACK_SPEED = ResourceLocation.fromNamespaceAndPath(
            "stoneworld", "hammer_attack_speed");

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        // Both modifiers apply only while the hammer is in the main hand. They add the stored
        // offsets with ADD_VALUE.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(HAMMER_ATTACK_DAMAGE, 
                        attackDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(HAMMER_ATTACK_SPEED, 
                        attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext levelIn, List<Component> tooltip, TooltipFlag flagIn) {
        // These lines appear only with advanced tooltips on. Both values are rounded to one
        // decimal, so an offset of 0.8 prints as 0.8.
        if (flagIn.isAdvanced()) {
            String formattedDamage = String.format("%.1f", attackDamage);
            String formattedSpeed = String.format("%.1f", attackSpeed);
            tooltip.add(Component.translatable("tooltip.stoneworld.attack_damage", formattedDamage)
                .withStyle(ChatFormatting.DARK_GREEN));
            tooltip.add(Component.translatable("tooltip.stoneworld.attack_speed", formattedSpeed)
                .withStyle(ChatFormatting.DARK_GREEN));
        }
    }

}
