// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape: plain, written from the mod's calls.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
}
