// Stand-in for Minecraft's net.minecraft.commands.CommandSource: plain, written from the mod's calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

// Where a command's feedback goes (a player's chat, the server console ...).
@FunctionalInterface
public interface CommandSource {
    void sendSystemMessage(Component message);
}
