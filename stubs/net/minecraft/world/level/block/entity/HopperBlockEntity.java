// Stand-in for Minecraft's net.minecraft.world.level.block.entity.HopperBlockEntity: plain, written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * This stub holds no items, unlike Minecraft's five-slot hopper.
 */
public class HopperBlockEntity extends BlockEntity {
    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.HOPPER, pos, state);
    }
}
