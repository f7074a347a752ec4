/*
 * Block entity for the crucible furnace, passing its type, the "Crucible Furnace" display title
 * and fixed numeric settings to SmelterBlockEntity.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class CrucibleFurnaceBlockEntity extends SmelterBlockEntity {
    public CrucibleFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CRUCIBLE_FURNACE.get(), "Crucible Furnace", pos, state, 1200, 0, 0);
    }
}
