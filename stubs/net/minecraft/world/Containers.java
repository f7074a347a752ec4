// Stand-in for Minecraft's net.minecraft.world.Containers: plain, written from the mod's calls.
package net.minecraft.world;

public class Containers {
}
