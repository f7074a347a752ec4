// Stand-in for Minecraft's net.minecraft.util.FastColor: plain, written from the mod's calls.
package net.minecraft.util;

public class FastColor {
}
