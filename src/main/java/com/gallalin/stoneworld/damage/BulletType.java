/*
 * Lists the items that can be fired as bullets, each with damage, velocity and optional potion
 * effects. Lookups compare items by identity across all constants in declaration order.
 * findBulletStack scans the player's main inventory for the first stack that counts as a bullet.
 */
package com.gallalin.stoneworld.damage;

import com.gallalin.stoneworld.item.ModItems;

import java.util.Arrays;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public enum BulletType {
    // Base types (no effects)
    CORK(ModItems.CORK_ITEM.get(), 1.0f, 2.0f),
    PEBBLE(ModItems.PEBBLE.get(), 3.0f, 2.5f),
    IRON_BALL(ModItems.IRON_BALL.get(), 6.0f, 2.8f),
    LEAD_BALL(ModItems.LEAD_BALL.get(), 7.0f, 2.2f);

    private final Item item;
    private final float damage;
    private final float velocity;
    private final MobEffectInstance[] effects;

    /**
     * Constants without effects get an empty array, so hasEffects is false for them.
     */
    BulletType(Item item, float damage, float velocity) {
        this(item, damage, velocity, new MobEffectInstance[0]);
    }

    BulletType(Item item, float damage, float velocity, MobEffectInstance[] effects) {
        this.item = item;
        this.damage = damage;
        this.velocity = velocity;
        this.effects = effects;
    }

    public Item getItem() {
        return item;
    }

    public float getDamage() {
        return damage;
    }

    public float getVelocity() {
        return velocity;
    }

    /**
     * Returns the enum's own array, so changes made to it affect every later caller.
     */
    public MobEffectInstance[] getEffects() {
        return effects;
    }

    public boolean hasEffects() {
        return effects != null && effects.length > 0;
    }

    public static boolean isBullet(Item item) {
        return Arrays.stream(values()).anyMatch(b -> b.item == item);
    }

    /**
     * Returns null when the item is not a bullet; isBullet gives the same answer as a boolean.
     */
    public static BulletType getBulletTypeForItem(Item item) {
        return Arrays.stream(values())
                .filter(b -> b.item == item)
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the inventory's own stack object, not a copy, so shrinking it removes ammunition
     * from the player. Slots are checked in list order and the first match wins; ItemStack.EMPTY
     * means none were found.
     */
    public static ItemStack findBulletStack(Player player) {
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && BulletType.isBullet(stack.getItem())) {
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    public static boolean hasBullet(Player player) {
        return !findBulletStack(player).isEmpty();
    }
}
