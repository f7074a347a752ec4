// Stand-in for Minecraft's net.minecraft.core.HolderLookup: plain, written from the mod's calls.
package net.minecraft.core;

public interface HolderLookup {
}
