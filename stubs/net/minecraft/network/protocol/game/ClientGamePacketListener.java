// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientGamePacketListener: plain, written from the mod's calls.
package net.minecraft.network.protocol.game;

// The client side that game packets are addressed to.
public interface ClientGamePacketListener {
}
