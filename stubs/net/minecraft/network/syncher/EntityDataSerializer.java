// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataSerializer: plain, written from the mod's calls.
package net.minecraft.network.syncher;

// The kind of value an EntityDataAccessor holds.
public interface EntityDataSerializer<T> {
}
