// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: plain, written from the mod's calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
