/*
 * An invisible, tiny entity that others ride as a seat. It has no physics, cannot be picked and
 * saves no data. On the server it removes itself once it has no passengers, and it turns a riding
 * player to face the seat's yaw.
 */
package com.gallalin.stoneworld.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SeatEntity extends Entity {

    public SeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        // With no physics it does not fall or get pushed, so it stays where it was placed.
        this.noPhysics = true;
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

    @Override
    public void tick() {
        super.tick();
        // Removal runs only on the server, which then removes the seat on clients. A passenger
        // must be added before the seat's first server tick, or the seat disappears at once.
        if (!this.level().isClientSide && this.getPassengers().isEmpty()) {
            this.discard();
        }
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isInvisible() {
        return true;
    }

    @Override
    public AABB getBoundingBoxForCulling() {
        // A near-zero box around the position, matching the 0.001 size below.
        return new AABB(this.position(), this.position()).inflate(0.01D);
    }

    public static EntityType<SeatEntity> createEntityType() {
        // Tracking range 1 and an update interval of 1 send position updates every tick but only
        // to nearby clients. Velocity updates are off because the seat never moves by itself.
        return EntityType.Builder.of(SeatEntity::new, MobCategory.MISC)
                .sized(0.001f, 0.001f)
                .setShouldReceiveVelocityUpdates(false)
                .setUpdateInterval(1)
                .setTrackingRange(1)
                .build("seat");
    }

    @Override
    protected void positionRider(Entity passenger, MoveFunction callback) {
        // The default placement runs first, and the rotation below then overrides whatever it set.
        super.positionRider(passenger, callback);

        // only force rotation for players
        if (!(passenger instanceof Player)) {
            return;
        }

        float targetYaw = this.getYRot(); // seat's rotation

        passenger.setYRot(targetYaw);
        passenger.setYBodyRot(targetYaw);
        passenger.setYHeadRot(targetYaw);

        // Setting the previous-tick yaw as well stops the client from interpolating from an old
        // yaw and showing a spin.
        passenger.yRotO = targetYaw;
    }

}
