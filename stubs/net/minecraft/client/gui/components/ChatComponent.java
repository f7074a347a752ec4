// Stand-in for Minecraft's net.minecraft.client.gui.components.ChatComponent: plain, written from the host's and the tests' calls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

// The chat box of the HUD: nothing is drawn; the messages received are kept as state.
public class ChatComponent {
    public final List<Component> allMessages = new ArrayList<>();

    public void addMessage(Component message) {
        allMessages.add(message);
    }

    /**
     * Ignores the flag, unlike Minecraft, which then also clears sent history.
     */
    public void clearMessages(boolean clearSentMsgHistory) {
        allMessages.clear();
    }
}
