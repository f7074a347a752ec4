// Stand-in for Minecraft's net.minecraft.util.ColorRGBA: plain, written from the mod's calls.
package net.minecraft.util;

public record ColorRGBA(int rgba) {
}
