// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext: plain, written from the mod's calls.
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
