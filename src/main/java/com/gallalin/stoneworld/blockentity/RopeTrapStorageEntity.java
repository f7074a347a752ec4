package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.util.ModTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Simple Block Entity to store the bait for a rope trap. */
public class RopeTrapStorageEntity extends SingleStoringBlockEntity {

	/**
	 * Only items in the bait tag can be placed, one at a time.
	 */
	public RopeTrapStorageEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.ROPE_TRAP.get(), pos, state, ModTags.Items.BAIT);
	}

	/** Query if bait is currently stored in the entity.
	 * @return Whether or not bait is stored in the entity. */
	public boolean hasBait() { return hasItem(); }

	/** Get the stored bait, if any.
	 * @return The stored item. */
	public ItemStack getBait() { return getItem(); }

}
