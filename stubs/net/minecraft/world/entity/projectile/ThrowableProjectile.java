// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ThrowableProjectile: plain, written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// A thrown thing: starts at the thrower's eyes, flies with drag and gravity, and reacts to its first hit.
public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity thrower, Level level) {
        this(type, level);
        setPos(thrower.getX(), thrower.getEyeY() - 0.1, thrower.getZ());
        setOwner(thrower);
    }

    protected double getDefaultGravity() {
        return 0.03;
    }

    @Override
    public void tick() {
        super.tick();
        Vec3 motion = getDeltaMovement();
        HitResult hit = findHit(motion);
        if (hit != null) {
            onHit(hit);
        }
        if (isRemoved()) {
            return;
        }
        setPos(position().add(motion));
        double drag = isInWater() ? 0.8 : 0.99;
        setDeltaMovement(motion.scale(drag).add(0.0, -getDefaultGravity(), 0.0));
    }
}
