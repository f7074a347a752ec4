// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener: plain, written from the mod's calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
