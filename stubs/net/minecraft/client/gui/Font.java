// Stand-in for Minecraft's net.minecraft.client.gui.Font: plain, written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// No glyph data: every character advances the same number of pixels.
public class Font {
    public final int lineHeight = 9;
    private final int charAdvance = 6;

    public int width(String text) {
        return text.codePointCount(0, text.length()) * charAdvance;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
