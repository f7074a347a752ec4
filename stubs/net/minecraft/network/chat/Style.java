// Stand-in for Minecraft's net.minecraft.network.chat.Style: plain, written from the mod's calls.
package net.minecraft.network.chat;

public class Style {
}
