// Stand-in for Minecraft's net.minecraft.nbt.StringTag: plain, written from the mod's calls.
package net.minecraft.nbt;

public class StringTag {
}
