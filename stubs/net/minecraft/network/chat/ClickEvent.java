// Stand-in for Minecraft's net.minecraft.network.chat.ClickEvent: plain, written from the mod's calls.
package net.minecraft.network.chat;

public class ClickEvent {
}
