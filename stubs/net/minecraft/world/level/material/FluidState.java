// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState: plain, written from the mod's calls.
package net.minecraft.world.level.material;

public class FluidState {
}
