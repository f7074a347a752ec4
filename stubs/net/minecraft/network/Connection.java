// Stand-in for Minecraft's net.minecraft.network.Connection: plain, written from the mod's calls.
package net.minecraft.network;

public class Connection {
}
