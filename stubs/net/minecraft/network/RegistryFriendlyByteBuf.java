// Stand-in for Minecraft's net.minecraft.network.RegistryFriendlyByteBuf: plain, written from the mod's calls.
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
