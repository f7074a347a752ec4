// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: plain, written from the mod's calls.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
}
