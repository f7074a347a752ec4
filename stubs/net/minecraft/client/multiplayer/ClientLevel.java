// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel: plain, written from the mod's calls.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
