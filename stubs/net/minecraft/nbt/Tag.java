// Stand-in for Minecraft's net.minecraft.nbt.Tag: plain, written from the mod's calls.
package net.minecraft.nbt;

public interface Tag {
}
