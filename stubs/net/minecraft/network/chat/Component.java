// Stand-in for Minecraft's net.minecraft.network.chat.Component: plain, written from the mod's calls.
package net.minecraft.network.chat;

public interface Component {
}
