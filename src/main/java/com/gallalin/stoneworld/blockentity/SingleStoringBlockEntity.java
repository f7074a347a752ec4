package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.recipe.RecipeBookHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** A basic block entity that can store a single item of a certain kind */
public class SingleStoringBlockEntity extends ItemStoringBlockEntity {

	/** Whitelist tag for allowed items on the block. */
	private final TagKey<Item> allowedItems;

	public SingleStoringBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, TagKey<Item> allowedItems) {
		super(type, pos, state, 1, false);
		this.allowedItems = allowedItems;
	}

	/** Retrieve the value for allowable items on this Block Entity.
	 * @return TagKey for the allowed items on this BlockEntity. */
	public TagKey<Item> getAllowedItems() { return allowedItems; }

	/** Right-click interaction for the entity.
	 * @param level The Level object the Block Entity exists in.
	 * @param player The Player object interacting with the Block Entity.
	 * @param hand The InteractionHand object that the Player interacted with.
	 * @return The value indicating if the interact was CONSUME or PASS_TO_DEFAULT_BLOCK_INTERACTION. */
	public ItemInteractionResult interact(
			Level level, Player player, InteractionHand hand) {

		// fetch any items involved with the interaction
		ItemStack heldItem = player.getItemInHand(hand);
		ItemStack storedItem = getItem();

		// take or place items in the block entity
		if (canPlaceItem(heldItem, storedItem)) {
			placeItem(heldItem);
			return ItemInteractionResult.CONSUME;
		} else if (canTakeItem(heldItem, storedItem)) {
			takeItem(player);
			return ItemInteractionResult.CONSUME;
		} else if (canSwapItem(heldItem, storedItem)) {
			// Take runs before place so the stored item reaches the player before the slot is
			// refilled.
			takeItem(player);
			placeItem(heldItem);
			return ItemInteractionResult.CONSUME;
		}

		// undefined, return to default
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	/** Checks if the player can place an item on the block entity.
	 * @param held The held item from the player's inventory.
	 * @param stored The item stored in the block entity.
	 * @return True if the held item can be placed, false otherwise. */
	private boolean canPlaceItem(ItemStack held, ItemStack stored) {
		return stored.isEmpty() && !held.isEmpty() && held.is(allowedItems);
	}

	/** Checks if the player can take an item from the block entity.
	 * @param held The held item from the player's inventory.
	 * @param stored The item stored in the block entity.
	 * @return True if the held item can be taken, false otherwise. */
	private boolean canTakeItem(ItemStack held, ItemStack stored) {
		return !stored.isEmpty() && held.isEmpty();
	}

	/** Checks if the player can swap items between their inventory and the block entity.
	 * @param held The held item from the player's inventory.
	 * @param stored The item stored in the block entity.
	 * @return True if the held item can be swapped with the stored item, false otherwise. */
	private boolean canSwapItem(ItemStack held, ItemStack stored) {
		return !stored.isEmpty() && !held.isEmpty() && held.is(allowedItems) && !ItemStack.isSameItemSameComponents(held, stored);
	}

	/** Places the item in the block entity.
	 * @param heldItem The held item from the player's inventory. */
	private void placeItem(ItemStack heldItem) {
		// Stores exactly one item; a held stack of 16 leaves 15 in hand.
		setItem(heldItem.copyWithCount(1));
		heldItem.shrink(1);
		updateClientState();
	}

	/** Takes an item from the block entity and adds it back to the player's inventory.
	 * @param player The player interacting with the block. */
	private void takeItem(Player player) {
		ItemStack stored = getItem();

		// The recipe book is only notified on the server, where the player is a ServerPlayer.
		if (!level.isClientSide && player instanceof ServerPlayer serverPlayer)
			RecipeBookHandler.onItemTaken(serverPlayer, stored);

		// Whatever does not fit in the inventory is dropped at the player instead.
		player.getInventory().placeItemBackInInventory(stored);
		updateClientState();
		setChanged();
	}
}
