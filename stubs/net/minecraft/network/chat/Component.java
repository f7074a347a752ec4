// Stand-in for Minecraft's net.minecraft.network.chat.Component: plain, written from the mod's calls.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    static MutableComponent literal(String text) { return new MutableComponent(new PlainTextContents(text)); }

    static MutableComponent empty() { return literal(""); }

    static MutableComponent translatable(String key) { return translatable(key, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    ComponentContents getContents();

    Style getStyle();

    List<Component> getSiblings();

    // The plain text: this component's contents followed by its siblings'.
    default String getString() {
        StringBuilder sb = new StringBuilder(getContents().getText());
        for (Component sibling : getSiblings()) sb.append(sibling.getString());
        return sb.toString();
    }

    /**
     * Siblings are copied deeply here; Minecraft's copy puts the same sibling objects into a new
     * list.
     */
    default MutableComponent copy() {
        MutableComponent out = new MutableComponent(getContents());
        out.setStyle(getStyle());
        for (Component sibling : getSiblings()) out.append(sibling.copy());
        return out;
    }
}
