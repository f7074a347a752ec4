/*
 * Sends a mob toward the first rope trap, within a box around it, whose stored item matches the
 * bait ingredient. canUse rescans the box and records the trap position. start paths to that
 * block's centre, the goal runs until navigation finishes, and stop clears the position.
 */
package com.gallalin.stoneworld.entity.ai;

import com.gallalin.stoneworld.blockentity.RopeTrapStorageEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TrapTemptGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private final Ingredient bait;
    private BlockPos targetPos;

    public TrapTemptGoal(PathfinderMob mob, double speed, Ingredient bait) {
        this.mob = mob;
        this.speed = speed;
        this.bait = bait;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        Level level = mob.level();
        targetPos = findNearbyTrapWithBait(level, mob.blockPosition());
        return targetPos != null;
    }

    @Override
    public void start() {
        if (targetPos != null) {
            
            mob.getNavigation().moveTo(
                targetPos.getX() + 0.5,
                targetPos.getY(),
                targetPos.getZ() + 0.5,
                this.speed
            );
        }
    }

    private BlockPos findNearbyTrapWithBait(Level level, BlockPos origin) {
        int radius = 10;

        // Reaches 10 blocks out horizontally and 2 vertically on each side, so 21 * 5 * 21 = 2205
        // positions are checked on each canUse call.
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-radius, -2, -radius), origin.offset(radius, 2, radius))) {
            BlockEntity be = level.getBlockEntity(pos);

            if (be instanceof RopeTrapStorageEntity trap) {
                ItemStack stack = trap.getItem();
                if (!stack.isEmpty() && bait.test(stack)) {
                    // betweenClosed reuses one mutable position, so the match is copied before it
                    // is returned.
                    return pos.immutable();
                }
            }
        }

        return null;
    }

    @Override
    public boolean canContinueToUse() {
        return targetPos != null && !mob.getNavigation().isDone();
    }

    @Override
    public void stop() {
        targetPos = null;
    }
}
