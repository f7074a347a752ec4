// Stand-in for Minecraft's net.minecraft.util.RandomSource: plain, written from the mod's calls.
package net.minecraft.util;

public interface RandomSource {
}
