// Stand-in for Minecraft's net.minecraft.world.entity.projectile.Projectile: plain, written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// Something fired or thrown, with an owner; each tick it flies along its motion and reports the
// first solid block or other entity in the way.
public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public Entity getOwner() {
        return owner;
    }

    // Sets the motion along (x, y, z) at the given speed, scattered by inaccuracy.
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).normalize();
        direction = direction.add(random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy);
        Vec3 motion = direction.scale(velocity);
        setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, horizontal)));
        yRotO = getYRot();
        xRotO = getXRot();
    }

    // Shoots the way the angles (degrees) look, pitch raised by pitchOffset, carrying the shooter's motion.
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float pitchOffset, float velocity, float inaccuracy) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(Math.toRadians(xRot + pitchOffset));
        double z = Math.cos(yaw) * Math.cos(pitch);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
    }

    protected boolean canHitEntity(Entity target) {
        // Here the owner can never be hit, unlike Minecraft, where a projectile can hit its owner
        // once it has left the owner's box.
        return target != this && target.isPickable() && !target.isRemoved() && target != owner;
    }

    // The first hit on the way from here to here + motion, or null.
    protected HitResult findHit(Vec3 motion) {
        // Unlike Minecraft's ray trace, this samples points every 0.1 block along the motion and
        // checks entities before the block at each point. A block hit reports the previous sample
        // point, not the exact surface point. For example, a motion of length 0.35 gives
        // ceil(3.5), which is 4 steps of 0.0875.
        Vec3 start = position();
        double length = motion.length();
        int steps = Math.max(1, (int) Math.ceil(length / 0.1));
        Vec3 step = motion.scale(1.0 / steps);
        AABB box = getBoundingBox();
        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.add(step.scale(i));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            BlockState state = level().getBlockState(pos);
            AABB moved = box.move(point.x - start.x, point.y - start.y, point.z - start.z);
            for (Entity entity : level().getEntities(this, moved)) {
                if (canHitEntity(entity)) {
                    return new EntityHitResult(entity, point);
                }
            }
            if (blocks(state, pos, point)) {
                Vec3 previous = start.add(step.scale(i - 1));
                return new BlockHitResult(previous, faceEntered(previous, pos), pos, false);
            }
        }
        return null;
    }

    // Whether the point lies in the block's collision shape.
    private boolean blocks(BlockState state, BlockPos pos, Vec3 point) {
        if (state.isAir()) {
            return false;
        }
        for (AABB box : state.getCollisionShape(level(), pos).toAabbs()) {
            AABB at = box.move(pos.getX(), pos.getY(), pos.getZ());
            if (point.x >= at.minX && point.x <= at.maxX && point.y >= at.minY && point.y <= at.maxY
                    && point.z >= at.minZ && point.z <= at.maxZ) {
                return true;
            }
        }
        return false;
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) result);
        } else if (result.getType() == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) result);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    /**
     * This is empty in this stub, whereas Minecraft passes the hit to the struck block state's
     * onProjectileHit.
     */
    protected void onHitBlock(BlockHitResult result) {
    }
}
