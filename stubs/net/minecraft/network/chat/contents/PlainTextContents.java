// Stand-in for Minecraft's net.minecraft.network.chat.contents.PlainTextContents: plain, written from the mod's calls.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record PlainTextContents(String text) implements ComponentContents {
    @Override
    public String getText() { return text; }
}
