// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents: plain, written from the mod's calls.
package net.minecraft.network.chat;

// What a component says by itself, without its style and siblings.
public interface ComponentContents {
    String getText();
}
