// Stand-in for Minecraft's net.minecraft.core.Direction: plain, written from the mod's calls.
package net.minecraft.core;

public enum Direction {
}
