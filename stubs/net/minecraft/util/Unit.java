// Stand-in for Minecraft's net.minecraft.util.Unit: plain, written from the mod's calls.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
