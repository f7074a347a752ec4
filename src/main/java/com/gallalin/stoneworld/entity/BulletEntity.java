/*
 * Projectile that keeps one copy of the bullet item it was fired with, along with the weapon's
 * fire power. On an entity hit, the BulletType found for that item supplies the damage, scaled by
 * fire power, and any effects for living targets. Every hit then removes the bullet on the server.
 */
package com.gallalin.stoneworld.entity;

import com.gallalin.stoneworld.damage.BulletType;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Bullet fired by a firearm. It carries the bullet item it was loaded with; on hitting an entity it
 * deals the bullet type's damage times the weapon's fire power and gives the type's effects.
 */
public class BulletEntity extends ThrowableItemProjectile {
    /**
     * Stays 1 for bullets made through the type-only constructor.
     */
    private float firePower = 1.0f;

    public BulletEntity(EntityType<? extends BulletEntity> type, Level level) {
        super(type, level);
    }

    public BulletEntity(Level level, LivingEntity shooter, ItemStack bullet, float firePower) {
        super(ModEntities.BULLET.get(), shooter, level);
        // copyWithCount(1) stores a single bullet even when a whole stack is passed in.
        this.setItem(bullet.copyWithCount(1));
        this.firePower = firePower;
    }

    @Override
    protected Item getDefaultItem() {
        return BulletType.PEBBLE.getItem();
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        BulletType type = BulletType.getBulletTypeForItem(this.getItem().getItem());
        // An item with no BulletType deals no damage of its own and gives no effects.
        if (type == null) return;

        // For example, a type damage of 4 with fire power 1.5 hurts for 6.
        result.getEntity().hurt(this.damageSources().thrown(this, this.getOwner()), type.getDamage() * firePower);
        if (type.hasEffects() && result.getEntity() instanceof LivingEntity living) {
            for (MobEffectInstance effect : type.getEffects()) {
                // Each target gets a fresh copy of the effect instance rather than the type's
                // shared one.
                living.addEffect(new MobEffectInstance(effect));
            }
        }
    }

    @Override
    protected void onHit(HitResult result) {
        super.onHit(result);
        if (!this.level().isClientSide) {
            // Removed only after super.onHit has dispatched the entity or block hit; the client
            // leaves removal to the server.
            this.discard();
        }
    }
}
