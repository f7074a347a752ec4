// Stand-in for Minecraft's net.minecraft.network.protocol.Packet: plain, written from the mod's calls.
package net.minecraft.network.protocol;

// A message for a listener of type T (client or server side).
public interface Packet<T> {
}
