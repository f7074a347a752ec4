// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket: plain, written from the mod's calls.
package net.minecraft.network.protocol.game;

public class ClientboundBlockEntityDataPacket {
}
