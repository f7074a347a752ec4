// Stand-in for Minecraft's net.minecraft.network.syncher.EntityDataAccessor: plain, written from the mod's calls.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
}
