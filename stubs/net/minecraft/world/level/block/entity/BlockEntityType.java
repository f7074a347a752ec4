// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntityType: plain, written from the mod's calls.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
}
