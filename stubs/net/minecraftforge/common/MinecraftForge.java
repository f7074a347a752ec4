// Stand-in for Forge's net.minecraftforge.common.MinecraftForge: plain, written from the mod's calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
