package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.item.CustomTorchItem;
import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Torches will burn up after some time. */
public class TorchBlockEntity extends BlockEntity {

	/** How long the torch has left to burn. */
	private int burnTime;

	public TorchBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.TORCH.get(), pos, state);

		// A new torch starts with full burn time; a saved value replaces it on load.
		this.burnTime = CustomTorchItem.MAX_BURN_TIME;
	}

	public void setBurnTime(int burnTime) { this.burnTime = burnTime; }
	public int getBurnTime() { return burnTime; }

	/**
	 * Ticks the torch, burning it down while lit.
	 */
	public void tick(Level level) {
		// Burning runs only on the server; the ServerLevel cast in extinguish relies on this
		// check.
		if (level == null || level.isClientSide) return;

		boolean isLit = getBlockState().getValue(BlockStateProperties.LIT);

		// Decrease burn time if lit
		if (burnTime > 0 && isLit) burnTime--;

		// Check if the torch should go out
		if (burnTime <= 0 && isLit) {
			extinguish(level);
			// The torch is first set unlit with effects, then removed with ash dropped, so no
			// unlit torch remains.
			burnOut(level);
		}
	}

	/** Snuffs out the torch, playing sound and effects. */
	private void extinguish(Level level) {

		// Extinguish the torch
		level.setBlock(worldPosition, getBlockState().setValue(BlockStateProperties.LIT, false), Block.UPDATE_ALL);

		// Play sound and effects
		level.playSound(null, worldPosition, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0f, 0.9f + level.random.nextFloat() * 0.2f);
		((ServerLevel) level).sendParticles(ParticleTypes.SMOKE, worldPosition.getX() + 0.5, worldPosition.getY() + 0.7, worldPosition.getZ() + 0.5, 5, 0.1, 0.1, 0.1, 0.01);
	}

	/** Destroys the torch and leaves ash behind. */
	private void burnOut(Level level) {
		// Play sound
		level.playSound(null, worldPosition, SoundEvents.GENERIC_BURN, SoundSource.BLOCKS, 0.5f, 0.9f + level.random.nextFloat() * 0.2f);

		// Remove the torch
		level.removeBlock(worldPosition, false);
		Block.popResource(level, worldPosition, new ItemStack(ModItems.ASH.get()));
	}

	// --- -- - =+= - -- --- //

	// -- Read & Write Operations -- //

	@Override
	protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.loadAdditional(tag, registries);
		// A missing key reads as 0, so a lit torch loaded without BurnTime burns out on its next
		// tick.
		burnTime = tag.getInt("BurnTime");
	}

	@Override
	protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
		super.saveAdditional(tag, registries);
		tag.putInt("BurnTime", burnTime);
	}

}
