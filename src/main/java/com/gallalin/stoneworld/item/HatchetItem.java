/*
 * An axe whose durability is half the tier's uses and whose correct-tool mining speed is half the
 * tier speed. Any other block mines at 1.0. Each hit on an enemy costs three durability. Damage
 * and speed offsets fixed at construction become its main-hand attribute modifiers.
 */
package com.gallalin.stoneworld.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.state.BlockState;

public class HatchetItem extends AxeItem {

    private final float attackDamage;
    private final float attackSpeed;

    public HatchetItem(Tier tier) {
        super(tier, new Item.Properties().stacksTo(1));
        // A tier damage bonus of 2.0 makes the modifier add 3.0.
        this.attackDamage = tier.getAttackDamageBonus() + 1.0f;
        this.attackSpeed = tier.getSpeed() - 2.4f;
    }

    /**
     * The tier sets its full uses as durability, so the half is given per stack.
     */
    @Override
    public int getMaxDamage(ItemStack stack) {
        // Integer division rounds down, so a tier with 251 uses gives a maximum damage of 125.
        return getTier().getUses() / 2;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        if (isCorrectToolForDrops(stack, state)) {
            // The correct-tool check is inherited from the axe base class. A tier speed of 6.0
            // mines those blocks at 3.0.
            return this.getTier().getSpeed() / 2;
        }
        return 1.0F;
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit on an enemy costs three durability.
        stack.hurtAndBreak(3, attacker, attacker.getEquipmentSlotForItem(stack));
        return true;
    }

    public static final ResourceLocation HATCHET_ATTACK_DAMAGE = ResourceLocation.fromNamespaceAndPath(
            "stoneworld", "hatchet_attack_damage");
    public static final ResourceLocation HATCHET_ATTACK_SPEED = ResourceLocation.fromNamespaceAndPath(
            "stoneworld", "hatchet_attack_speed");

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        // Both modifiers apply only in the main hand and add the offsets stored at construction.
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(HATCHET_ATTACK_DAMAGE, 
                        attackDamage, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(HATCHET_ATTACK_SPEED, 
                        attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

}
