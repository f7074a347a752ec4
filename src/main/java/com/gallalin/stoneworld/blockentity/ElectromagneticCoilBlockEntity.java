/*
 * Turns the coil into a magnetized iron rod when lightning strikes it during a thunderstorm. Each
 * server tick tests four conditions: the coil is high enough, the air column above it is empty, it
 * is raining in a thunderstorm at the coil, and no metal block sits below it. While all four hold,
 * sparks appear and a counter builds up to a periodic 50% roll. A successful roll spawns a visual
 * lightning bolt, breaks the coil and drops the rod with sound and smoke. If any condition fails
 * on any tick, the counter starts over.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.util.ModTags;
import com.gallalin.stoneworld.util.ParticleHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ElectromagneticCoilBlockEntity extends BlockEntity {
    /**
     * Counts ticks while every strike condition holds; any tick that fails them sets it back to
     * zero, so the wait must be unbroken.
     */
    private int tickCounter = 0;
    private static final int STRIKE_CHANCE = 50; // 50%
    /**
     * Stoneworld.SEC times ten ticks pass between strike rolls.
     */
    private static final int TICKS_PER_CHECK = Stoneworld.SEC * 10; // 10 seconds
    private static final int MIN_HEIGHT = 120;
    /**
     * Half-width of the air column that must be empty above the coil.
     */
    private static final int CLEAR_RADIUS = 16;

    public ElectromagneticCoilBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ELECTROMAGNETIC_COIL.get(), pos, state);
    }

    public void tick(Level level) {
        if (level.isClientSide)
            return;

        if (isPreparedForLightning(level)) {
            // Create sparky particles
            ParticleHelper.spawnSparkParticles((ServerLevel) level, worldPosition, 0f);

            // Attempt lightning strike
            prepareForLightningStrike(level);
        } else
            tickCounter = 0;
    }

    /**
     * The counter climbs to TICKS_PER_CHECK, then the next tick resets it and rolls, so one roll
     * happens every TICKS_PER_CHECK + 1 prepared ticks.
     */
    private void prepareForLightningStrike(Level level) {
        // Check if enough time has passed
        if (tickCounter >= TICKS_PER_CHECK) {
            tickCounter = 0;

            // 50% Chance to strike
            if (level.random.nextInt(100) <= STRIKE_CHANCE-1) {
                lightningStrike(level, worldPosition);
            }
        } else {
            tickCounter++;
        }
    }

    /**
     * The bolt is visual only, so it sets no fires and deals no damage by itself. The coil is then
     * destroyed without its own drops and replaced by a dropped rod. If the bolt cannot be
     * created, nothing happens.
     */
    private void lightningStrike(Level level, BlockPos pos) {
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
        if (lightning != null) {
            lightning.moveTo(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
            lightning.setVisualOnly(true);
            level.addFreshEntity(lightning);

            level.destroyBlock(pos, false);
            dropMagnet(level, pos);
        }
    }

    private void dropMagnet(Level level, BlockPos pos) {
        ItemStack magnet = new ItemStack(ModItems.MAGNETIZED_IRON_ROD.get());
        // The rod spawns one block above the coil's base, centered on the block.
        ItemEntity drop = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, magnet);
        level.addFreshEntity(drop);
        level.playSound(null, pos, SoundEvents.ANVIL_LAND, SoundSource.BLOCKS, 1.0f, 1.0f);
        ((ServerLevel) level).sendParticles(ParticleTypes.SMOKE,
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                20, 0.2, 0.5, 0.2, 0.01);
    }


    /**
     * All four checks run on every call, including the large air scan, before their results are
     * combined.
     */
    public boolean isPreparedForLightning(Level level) {
        boolean highEnough = isHighEnough();
        boolean areaClear = isAreaAboveClear(level);
        boolean thundering = isThundering(level);
        boolean noMetalBelow = !hasMetalBelow(level);
        return highEnough && areaClear && thundering && noMetalBelow;
    }

    private boolean isHighEnough() {
        int y = worldPosition.getY();
        return y >= MIN_HEIGHT;
    }

    private boolean isAreaAboveClear(Level level) {
        int radius = CLEAR_RADIUS;

        // The box spans 16 blocks to each side of the coil, 33 blocks across, from one block above
        // it up to the build limit. For a coil at x = 10, the scan runs from x = -6 to 26.
        AABB checkBox = new AABB(
                worldPosition.getX() - radius,
                worldPosition.getY() + 1,
                worldPosition.getZ() - radius,
                worldPosition.getX() + radius + 1,
                level.getMaxBuildHeight(),
                worldPosition.getZ() + radius + 1
        );

        for (BlockPos pos : BlockPos.betweenClosed(
                (int)checkBox.minX,
                (int)checkBox.minY,
                (int)checkBox.minZ,
                (int)checkBox.maxX - 1,
                (int)checkBox.maxY - 1,
                (int)checkBox.maxZ - 1)) {
            // Any block that is not air stops the strike.
            if (!level.isEmptyBlock(pos)) {
                return false;
            }
        }

        return true;
    }

    private boolean isThundering(Level level) {
        // The world must be thundering and rain must be falling at the block above the coil, so a
        // storm over a place where it does not rain never charges the coil.
        return level.isThundering() && level.isRainingAt(worldPosition.above());
    }

    private boolean hasMetalBelow(Level level) {
        BlockPos below = worldPosition.below();
        BlockState stateBelow = level.getBlockState(below);
        // A block in the METALS tag directly under the coil keeps it from charging.
        return stateBelow.is(ModTags.Blocks.METALS);
    }
}
