// Stand-in for Minecraft's net.minecraft.world.level.BlockAndTintGetter: plain, written from the mod's calls.
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
