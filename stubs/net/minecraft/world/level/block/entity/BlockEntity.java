// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity: plain, written from the mod's calls.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
