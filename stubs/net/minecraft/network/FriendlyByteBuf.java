// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf: plain, written from the mod's calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
