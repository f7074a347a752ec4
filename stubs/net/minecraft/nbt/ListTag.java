// Stand-in for Minecraft's net.minecraft.nbt.ListTag: plain, written from the mod's calls.
package net.minecraft.nbt;

public class ListTag {
}
