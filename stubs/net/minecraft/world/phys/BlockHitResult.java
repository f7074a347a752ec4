// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult: plain, written from the mod's calls.
package net.minecraft.world.phys;

public class BlockHitResult {
}
