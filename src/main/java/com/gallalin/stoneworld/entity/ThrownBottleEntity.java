/*
 * A thrown bottle that carries a mod fluid. When it hits a block, or an entity, the fluid's
 * ThrowInfo applies effects to the living entities near the impact and to the blocks around it.
 * Living-entity hits centre the effect on the target's block position, block hits on the struck
 * block. The bottle then plays its breaking sound, fires a level event with the fluid's colour and
 * removes itself.
 */
package com.gallalin.stoneworld.entity;

import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ThrowInfo;
import com.gallalin.stoneworld.item.FluidBottleItem;
import com.gallalin.stoneworld.item.FluidStorageItem;
import com.gallalin.stoneworld.item.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownBottleEntity extends ThrowableItemProjectile {

    /**
     * Horizontal reach of the splash. Vertical reach is fixed at one block up and down in
     * applyAreaEffect.
     */
    private static int SPLASH_RADIUS = 1;

    public ThrownBottleEntity(EntityType<? extends ThrownBottleEntity> type, Level level) {
        super(type, level);
    }

    public ThrownBottleEntity(Level level, LivingEntity thrower, ItemStack stack) {
        super((EntityType) ModEntities.THROWN_BOTTLE.get(), thrower, level);
        // The thrown stack decides which fluid, and therefore which effects, colour and sound,
        // apply on impact.
        this.setItem(stack);
    }

    @Override
    protected Item getDefaultItem() {
        return (Item) ModItems.GLASS_BOTTLE.get();
    }

    @Override
    protected void onHit(HitResult result) {
        // super.onHit sends the result on to onHitBlock or onHitEntity. Effects therefore run
        // before the server-side discard below.
        super.onHit(result);
        if (!this.level().isClientSide) {
            this.discard();
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult) {
        super.onHitBlock(blockHitResult);
        applyAreaEffect(this.level(), blockHitResult.getBlockPos());
        breakBottle();
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);

        // A non-living entity hit applies no area effect, but the bottle still breaks.
        if (entityHitResult.getEntity() instanceof LivingEntity livingEntity) {
            applyAreaEffect(this.level(), livingEntity.blockPosition());
        }
        breakBottle();
    }

    public void applyAreaEffect(Level level, BlockPos center) {
        int radius = SPLASH_RADIUS;
        ThrowInfo info = this.getThrowInfo();

        // With radius 1 and centre (0,64,0), the box covers x and z from -1 to 2 and y from 63 to
        // 66. That is the 3x3x3 block space around the centre.
        AABB area = new AABB(center).inflate(radius);
        List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, area);
        for (LivingEntity e : entities) {
            info.applyEffectToEntity(e);
        }

        // This inclusive range runs from (-1,63,-1) to (1,65,1) around (0,64,0), 27 positions in
        // all. Each is passed to applyEffectToBlock.
        BlockPos.betweenClosedStream(
                center.offset(-radius, -1, -radius),
                center.offset(radius, 1, radius)
        ).forEach(pos -> info.applyEffectToBlock(level, pos));
    }

    private void breakBottle() {
        this.playBreakSound();
        // The fluid's colour goes to this event as its data value.
        this.level().levelEvent(2007, this.blockPosition(), this.getFluid().getColor());
        this.discard();
    }

    private ModFluid getFluid() {
        ItemStack bottle = this.getItem();
        // Returns null when the thrown item does not store a fluid.
        if (bottle.getItem() instanceof FluidStorageItem fsi) {
            return fsi.getFluid(bottle);
        }
        return null;
    }

    private ThrowInfo getThrowInfo() {
        return this.getFluid().getThrowInfo();
    }

    private void playBreakSound() {
        // Only bottle items have a breaking sound. Other thrown items break silently.
        if (this.getItem().getItem() instanceof FluidBottleItem bottleItem) {
            // A null player plays the sound to everyone nearby, the thrower included.
            this.level().playSound(
                null,
                this.getX(), this.getY(), this.getZ(),
                bottleItem.getBreakingSound(),
                SoundSource.PLAYERS, 1f, 1f
        );
        }
    }
}
