// Stand-in for Minecraft's net.minecraft.ChatFormatting: plain, written from the mod's calls.
package net.minecraft;

public enum ChatFormatting {
}
