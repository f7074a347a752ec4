// Stand-in for Minecraft's net.minecraft.world.level.block.SweetBerryBushBlock: plain, written from the mod's calls.
package net.minecraft.world.level.block;

public class SweetBerryBushBlock {
}
