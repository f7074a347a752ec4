// Stand-in for Minecraft's net.minecraft.world.entity.MobCategory: plain, written from the mod's calls.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Minecraft has more categories, such as WATER_AMBIENT.
     */
    MONSTER,
    CREATURE,
    AMBIENT,
    WATER_CREATURE,
    MISC
}
