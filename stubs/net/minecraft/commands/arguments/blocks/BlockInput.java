// Stand-in for Minecraft's net.minecraft.commands.arguments.blocks.BlockInput: plain, written from the mod's calls.
package net.minecraft.commands.arguments.blocks;

public class BlockInput {
}
