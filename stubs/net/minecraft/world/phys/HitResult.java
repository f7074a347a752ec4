// Stand-in for Minecraft's net.minecraft.world.phys.HitResult: plain, written from the mod's calls.
package net.minecraft.world.phys;

public class HitResult {
}
