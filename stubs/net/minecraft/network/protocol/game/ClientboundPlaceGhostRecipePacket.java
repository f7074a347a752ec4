// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundPlaceGhostRecipePacket: plain, written from the mod's calls.
package net.minecraft.network.protocol.game;

public class ClientboundPlaceGhostRecipePacket {
}
