// Stand-in for Minecraft's net.minecraft.world.phys.AABB: plain, written from the mod's calls.
package net.minecraft.world.phys;

public class AABB {
}
