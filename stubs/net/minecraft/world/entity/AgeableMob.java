// Stand-in for Minecraft's net.minecraft.world.entity.AgeableMob: plain, written from the mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Holds no age or baby state, unlike Minecraft's AgeableMob.
 */
public abstract class AgeableMob extends PathfinderMob {
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }
}
