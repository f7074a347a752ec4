// Stand-in for Minecraft's net.minecraft.tags.BlockTags: plain, written from the mod's calls.
package net.minecraft.tags;

public class BlockTags {
}
