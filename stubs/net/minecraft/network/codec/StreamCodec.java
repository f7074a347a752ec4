// Stand-in for Minecraft's net.minecraft.network.codec.StreamCodec: plain, written from the mod's calls.
package net.minecraft.network.codec;

public interface StreamCodec<T,U> {
}
