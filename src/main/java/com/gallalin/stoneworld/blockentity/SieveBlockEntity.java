package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.SieveBlock;
import com.gallalin.stoneworld.item.ModItems;
import com.gallalin.stoneworld.recipe.SiftingRecipe;
import com.gallalin.stoneworld.util.ParticleHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Sieves can sift loose dirts and gravels for ore bits or other items. */
public class SieveBlockEntity extends ItemStoringBlockEntity {

	/** Number of clicks needed to process a sieve. */
	public static final int SIEVE_CLICKS = 16;

	/** The recipe on the sieve. */
	private SiftingRecipe activeRecipe;
	/** The number of times the sieve has been sifted. */
	private int sieveProcess = 0;

	public SieveBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.SIEVE.get(), pos, state, 3, false);
	}

	public void tick(Level level, BlockPos pos, BlockState state) {
		// make sure the visual state of the block matches the mesh internally
		updateMeshType(level, pos, state);

		// Progress already at or past SIEVE_CLICKS, e.g. from a loaded tag, clears the sieve
		// without rolling any outputs.
		if (getProgress() >= SIEVE_CLICKS) resetSieve();
	}

	// --- -- - =+= - -- --- //

	/** Try and handle input of a siftable resource.
	 * @param itemStack 		 The ItemStack to check against the recipe registry.
	 * @return Whether or not this was successfully inserted onto the sieve. */
	public boolean tryInputSiftable(ItemStack itemStack) {
		// Only one siftable at a time; an occupied input slot rejects every new item.
		if (!getInput().isEmpty()) return false; // prevent double filling

		SiftingRecipe recipe = SiftingRecipe.getRecipeFor(itemStack);
		if (recipe != null) {
			insertSiftable(itemStack);
			setActiveRecipe(recipe);

			return true;
		}
		return false;
	}

	/** Insert an item onto the input slot for sifting.
	 * @param stack The Prepared ItemStack to insert on the sieve. Should only have one item. */
	private void insertSiftable(ItemStack stack) {
		insertAndDrop(stack, 1);
		SoundHelper.playSound(level, worldPosition, SoundEvents.SAND_PLACE);
		setChanged();
	}

	/** Attempt to process the sieve. */
	public void sift(Level level, BlockPos pos) {
		// Needs both a recipe and a non-empty input; an input loaded without a recipe tag cannot
		// be sifted.
		if (getActiveRecipe() != null && canProcess()) {
			// Process the sieve gradually
			setProgress(getProgress() + 1);

			// Play Sounds and Spawn particles
			SoundHelper.playBufferedSound(SoundEvents.SAND_FALL);
			if (getInput().getItem() instanceof BlockItem blockItem)
				ParticleHelper.showBlockBreakPaticles(level, pos, blockItem.getBlock().defaultBlockState(), 5);

			// check if done sifting, then drop items
			if (getProgress() >= SIEVE_CLICKS) finishSifting(level, pos);
		}
	}

	/** When sifting is completed, drop the results. */
	private void finishSifting(Level level, BlockPos pos) {
		Random random = new Random();
		SiftingRecipe recipe = getActiveRecipe();

		if (recipe != null) {
			// each possible output is checked against a random chance
			if (!level.isClientSide) {
				recipe.outputs().forEach((result, chance) -> {
					// Each output rolls independently: a chance of 0.25 drops about one time in
					// four, and several outputs can drop from one sift.
					if (random.nextFloat() < chance)
						SieveBlock.popResource(level, pos, result.copy());
				});
			}
		}

		// Reset the sieve state
		resetSieve();
	}

	/** Reset the sieve state (recipe, progress, and input storage) to default. */
	private void resetSieve() {
		setActiveRecipe(null);
		setProgress(0);
		// Only slot 1, the siftable, is cleared; the mesh in slot 0 stays.
		clearItem(1);
		updateClientState();
		setChanged();
	}

	// --- -- - =+= - -- --- //

	/** Update the mesh on the visual state to match the block entity
	 * @param level The Level the BlockPos exists in.
	 * @param pos The BlockPos of the current BlockEntity.
	 * @param state The BlockState of the current BlockEntity. */
	private void updateMeshType(Level level, BlockPos pos, BlockState state) {
		// Setting the state only when the mesh differs avoids a block update on every tick.
		if (getMeshType() != state.getValue(SieveBlock.MESH)) {
			BlockState newState = state.setValue(SieveBlock.MESH, getMeshType());
			level.setBlockAndUpdate(pos, newState);
		}
	}

	/** Insert a mesh onto the sieve. Will drop if there is already a mesh inserted.
	 * @param stack The mesh ItemStack to insert on the sieve. Should only have one item. */
	public void insertMesh(ItemStack stack) {
		insertAndDrop(stack, 0);
		SoundHelper.playSound(level, worldPosition, SoundEvents.WOOL_PLACE);
		setChanged();
	}

	/** Returns the type of mesh that the sieve currently has.
	 * @return A MeshType object, either NONE, or BASIC. */
	public SieveBlock.MeshType getMeshType() {
		if (hasMesh()) return SieveBlock.MeshType.BASIC;
		else return SieveBlock.MeshType.NONE;
	}

	/** Fetches the mesh on the sieve.
	 * @return The current mesh, if any, otherwise an empty stack. */
	private ItemStack getMesh() { return getItem(0); }

	/** Query if the sieve currently has a mesh installed.
	 * @return Whether or not the sieve has a mesh. */
	public boolean hasMesh() { return getMesh().getItem().equals(ModItems.MESH.get()); }

	// --- -- - =+= - -- --- //

	// -- Read & Write Operations -- //

	@Override
	protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.loadAdditional(pTag, pRegistries);
		if (pTag.contains("ActiveRecipe")) {
			String recipeName = pTag.getString("ActiveRecipe");
			// valueOf throws if the saved name is not a SiftingRecipe constant.
			SiftingRecipe recipe = SiftingRecipe.valueOf(recipeName);
			setActiveRecipe(recipe);
		}
		if (pTag.contains("Progress")) {
			setProgress(pTag.getInt("Progress"));
		}
	}

	@Override
	protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.saveAdditional(pTag, pRegistries);
		// Progress is written only alongside a recipe; an idle sieve saves neither.
		if (getActiveRecipe() != null) {
			pTag.putString("ActiveRecipe", getActiveRecipe().name());
			pTag.putInt("Progress", getProgress());
		}
	}

	// --- -- - =+= - -- --- //

	// -- Getters & Setters -- //

	public SiftingRecipe getActiveRecipe() { return activeRecipe; }
	public void setActiveRecipe(SiftingRecipe recipe) { activeRecipe = recipe; }

	public int getProgress() { return sieveProcess; }
	/**
	 * Every progress change syncs clients and marks the entity dirty.
	 */
	public void setProgress(int i) {
		sieveProcess = i;
		updateClientState();
		setChanged();
	}

	public ItemStack getInput() { return getItem(1); }

	public boolean canProcess() { return !getInput().isEmpty(); }

}
