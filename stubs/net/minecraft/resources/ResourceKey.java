// Stand-in for Minecraft's net.minecraft.resources.ResourceKey: plain, written from the mod's calls.
package net.minecraft.resources;

public class ResourceKey<T> {
}
