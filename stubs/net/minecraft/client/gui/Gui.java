// Stand-in for Minecraft's net.minecraft.client.gui.Gui: plain, written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

// The in-game HUD: nothing is drawn; the message above the hotbar (the action bar) is kept as
// state, and the chat.
public class Gui {
    public Component overlayMessageString;
    private final ChatComponent chat = new ChatComponent();

    public ChatComponent getChat() {
        return chat;
    }

    /**
     * animateColor is ignored; Minecraft cycles the message's colour.
     */
    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessageString = message;
    }
}
