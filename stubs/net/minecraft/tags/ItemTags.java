// Stand-in for Minecraft's net.minecraft.tags.ItemTags: plain, written from the mod's calls.
package net.minecraft.tags;

public class ItemTags {
}
