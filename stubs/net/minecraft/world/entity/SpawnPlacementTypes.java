// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementTypes: plain, written from the mod's calls.
package net.minecraft.world.entity;

/**
 * Minecraft's ON_GROUND also checks the space above and whether the floor block allows spawning.
 */
public interface SpawnPlacementTypes {
    // Standing in an air block on a block that is not air.
    SpawnPlacementType ON_GROUND = (level, pos, type) ->
            level.getBlockState(pos).isAir() && !level.getBlockState(pos.below()).isAir();
}
