// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BarrelBlockEntity: plain, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * This stub holds no items, unlike Minecraft's 27-slot barrel.
 */
public class BarrelBlockEntity extends BlockEntity {
    public BarrelBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.BARREL, pos, state);
    }
}
