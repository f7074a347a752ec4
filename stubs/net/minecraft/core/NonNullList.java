// Stand-in for Minecraft's net.minecraft.core.NonNullList: plain, written from the mod's calls.
package net.minecraft.core;

public class NonNullList<T> {
}
