// Stand-in for Minecraft's net.minecraft.network.chat.Style: plain, written from the mod's calls.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

// Immutable text style; each with... gives a changed copy, null meaning "not set".
public final class Style {
    public static final Style EMPTY = new Style(null, null, null, null);
    private final TextColor color;
    private final Boolean bold;
    private final Boolean underlined;
    private final ClickEvent clickEvent;

    private Style(TextColor color, Boolean bold, Boolean underlined, ClickEvent clickEvent) {
        this.color = color;
        this.bold = bold;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
    }

    public TextColor getColor() { return color; }

    public boolean isBold() { return bold == Boolean.TRUE; }

    public boolean isUnderlined() { return underlined == Boolean.TRUE; }

    public ClickEvent getClickEvent() { return clickEvent; }

    public boolean isEmpty() { return this.equals(EMPTY); }

    public Style withColor(TextColor color) { return new Style(color, bold, underlined, clickEvent); }

    public Style withColor(ChatFormatting formatting) { return withColor(TextColor.fromLegacyFormat(formatting)); }

    public Style withBold(Boolean bold) { return new Style(color, bold, underlined, clickEvent); }

    public Style withUnderlined(Boolean underlined) { return new Style(color, bold, underlined, clickEvent); }

    public Style withClickEvent(ClickEvent clickEvent) { return new Style(color, bold, underlined, clickEvent); }

    public Style applyFormat(ChatFormatting formatting) {
        if (formatting.isColor()) return withColor(formatting);
        return switch (formatting) {
            case BOLD -> withBold(true);
            // Every format but the colours and BOLD leaves the style unchanged in this stub;
            // Minecraft also applies UNDERLINE, ITALIC and RESET.
            default -> this;
        };
    }

    public Style applyFormats(ChatFormatting... formattings) {
        Style style = this;
        for (ChatFormatting f : formattings) style = style.applyFormat(f);
        return style;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(underlined, s.underlined) && Objects.equals(clickEvent, s.clickEvent);
    }

    @Override public int hashCode() { return Objects.hash(color, bold, underlined, clickEvent); }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", underlined=" + underlined + ", clickEvent=" + clickEvent + "}";
    }
}
