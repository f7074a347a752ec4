// Stand-in for Minecraft's net.minecraft.core.Holder: plain, written from the mod's calls.
package net.minecraft.core;

public interface Holder<T> {
}
