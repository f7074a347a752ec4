// Stand-in for Minecraft's net.minecraft.commands.arguments.blocks.BlockStateArgument: plain, written from the mod's calls.
package net.minecraft.commands.arguments.blocks;

public class BlockStateArgument {
}
