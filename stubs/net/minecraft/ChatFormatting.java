// Stand-in for Minecraft's net.minecraft.ChatFormatting: plain, written from the mod's calls.
package net.minecraft;

// The chat colours (with their RGB value) and formats the mod names.
public enum ChatFormatting {
    DARK_GREEN('2', 0x00AA00),
    DARK_GRAY('8', 0x555555),
    GRAY('7', 0xAAAAAA),
    BLUE('9', 0x5555FF),
    AQUA('b', 0x55FFFF),
    RED('c', 0xFF5555),
    YELLOW('e', 0xFFFF55),
    BOLD('l', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public char getChar() { return code; }

    public boolean isColor() { return color != null; }

    public boolean isFormat() { return color == null; }

    public Integer getColor() { return color; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
