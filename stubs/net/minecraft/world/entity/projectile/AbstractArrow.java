// Stand-in for Minecraft's net.minecraft.world.entity.projectile.AbstractArrow: plain, written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// An arrow-like projectile: it flies with gravity, hurts the first entity it meets by its speed x
// base damage, sticks in the first solid block, and there can be picked up; stuck for a minute it
// despawns.
public abstract class AbstractArrow extends Projectile {
    private static final int DESPAWN_TICKS = 1200;
    public Pickup pickup = Pickup.DISALLOWED;
    public boolean inGround;
    protected int inGroundTime;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected abstract ItemStack getDefaultPickupItem();

    protected ItemStack getPickupItem() {
        return getDefaultPickupItem().copy();
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    // Only a fully drawn bow shoots critical arrows; nothing here does.
    public boolean isCritArrow() {
        return false;
    }

    public boolean isNoPhysics() {
        return noPhysics;
    }

    public void setNoPhysics(boolean noPhysics) {
        this.noPhysics = noPhysics;
    }

    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.ARROW_HIT;
    }

    @Override
    public void tick() {
        super.tick();
        if (inGround) {
            if (!level().isClientSide && ++inGroundTime >= DESPAWN_TICKS) {
                discard();
            }
            return;
        }
        Vec3 motion = getDeltaMovement();
        HitResult hit = noPhysics ? null : findHit(motion);
        if (hit != null) {
            onHit(hit);
        }
        if (isRemoved() || inGround) {
            return;
        }
        setPos(position().add(motion));
        double drag = isInWater() ? 0.6 : 0.99;
        setDeltaMovement(motion.scale(drag).add(0.0, noPhysics ? 0.0 : -0.05, 0.0));
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.getEntity();
        // Minecraft also adds a critical bonus, piercing, fire and knockback, and this stub adds
        // none of them. For example, speed 1.5 times base damage 2.0 gives ceil(3.0), which is 3.
        float damage = (float) Math.ceil(getDeltaMovement().length() * baseDamage);
        Entity owner = getOwner();
        if (target.hurt(damageSources().arrow(this, owner == null ? this : owner), damage)) {
            if (target instanceof LivingEntity living) {
                doPostHurtEffects(living);
            }
            discard();
        } else {
            setDeltaMovement(getDeltaMovement().scale(-0.1));
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        setPos(result.getLocation());
        setDeltaMovement(Vec3.ZERO);
        inGround = true;
        playSound(getDefaultHitGroundSoundEvent(), 1.0F, 1.0F);
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    // A player touching the stuck arrow picks it up when allowed.
    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide || !(inGround || isNoPhysics())) {
            return;
        }
        boolean taken = switch (pickup) {
            case ALLOWED -> player.getInventory().add(getPickupItem());
            case CREATIVE_ONLY -> player.getAbilities().instabuild;
            case DISALLOWED -> false;
        };
        if (taken) {
            discard();
        }
    }

    /**
     * This is empty here, while Minecraft's arrow registers its crit flag and pierce level as
     * synced data.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        inGround = tag.getBoolean("inGround");
        baseDamage = tag.getDouble("damage");
        pickup = Pickup.values()[tag.getByte("pickup")];
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putBoolean("inGround", inGround);
        tag.putDouble("damage", baseDamage);
        tag.putByte("pickup", (byte) pickup.ordinal());
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
