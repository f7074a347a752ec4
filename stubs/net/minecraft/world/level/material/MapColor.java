// Stand-in for Minecraft's net.minecraft.world.level.material.MapColor: plain, written from the mod's calls.
package net.minecraft.world.level.material;

public class MapColor {
}
