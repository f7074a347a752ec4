// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt: plain, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

// A strike that lasts a few ticks; unless visual only, it hurts and ignites what stands within 3 blocks
// on its first tick.
public class LightningBolt extends Entity {
    private static final int LIFE_TICKS = 2;
    private boolean visualOnly;
    private int life;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void tick() {
        super.tick();
        if (life == 0 && !visualOnly && !level().isClientSide) {
            AABB area = new AABB(getX() - 3.0, getY() - 3.0, getZ() - 3.0, getX() + 3.0, getY() + 6.0, getZ() + 3.0);
            // Unlike Minecraft's bolt, this one sets no blocks alight and bypasses each entity's
            // thunderHit.
            for (Entity entity : level().getEntities(this, area)) {
                entity.igniteForSeconds(8.0F);
                entity.hurt(damageSources().lightningBolt(), 5.0F);
            }
        }
        if (++life >= LIFE_TICKS) {
            discard();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
