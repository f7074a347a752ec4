// Stand-in for Minecraft's net.minecraft.world.entity.SpawnPlacementTypes: plain, written from the mod's calls.
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
}
