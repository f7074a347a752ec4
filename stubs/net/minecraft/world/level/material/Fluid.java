// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid: plain, written from the mod's calls.
package net.minecraft.world.level.material;

public class Fluid {
}
