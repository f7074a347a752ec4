// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntityTicker: plain, written from the mod's calls.
package net.minecraft.world.level.block.entity;

public interface BlockEntityTicker<T> {
}
