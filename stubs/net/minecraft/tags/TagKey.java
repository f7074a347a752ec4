// Stand-in for Minecraft's net.minecraft.tags.TagKey: plain, written from the mod's calls.
package net.minecraft.tags;

public class TagKey<T> {
}
