// Stand-in for Minecraft's net.minecraft.world.entity.Pose: plain, written from the mod's calls.
package net.minecraft.world.entity;

public enum Pose {
    /**
     * Minecraft has more poses, such as SWIMMING.
     */
    STANDING,
    SLEEPING,
    CROUCHING
}
