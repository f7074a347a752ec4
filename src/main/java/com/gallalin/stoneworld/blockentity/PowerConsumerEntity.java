package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.power.PowerNode;
import com.gallalin.stoneworld.power.PowerStorage;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** BlockEntity that consumes power. */
public abstract class PowerConsumerEntity extends BlockEntity implements PowerNode {

	protected final PowerStorage powerStorage;

	/**
	 * Storage is sized once from capacity; loading fills this same storage rather than replacing
	 * it.
	 */
	public PowerConsumerEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState, int capacity) {
		super(pType, pPos, pBlockState);
		this.powerStorage = new PowerStorage(capacity);
	}

	@Override
	public boolean isProducer() { return false; }

	@Override
	public boolean isConsumer() { return true; }

	@Override
	public boolean isConnectedToNetwork(Level level, BlockPos pos) { return PowerNode.super.isConnectedToNetwork(level, pos); }

	public boolean isConnectedToNetwork() { return isConnectedToNetwork(level, worldPosition); }

	@Override
	public void onPowerReceived(int amount) {
		// Every received amount triggers a full client sync, so many small deliveries each send a
		// packet.
		powerStorage.receivePower(amount);
		updateClientState();
	}

	/** Updates on the client side. */
	public void updateClientState() {
		// Does nothing on the client, where level is not a ServerLevel.
		if (level instanceof ServerLevel serverLevel) {
			ClientboundBlockEntityDataPacket packet = ClientboundBlockEntityDataPacket.create(this);

			// Send update to all players
			for (ServerPlayer player : serverLevel.players())
				player.connection.send(packet);

			// Mark block for client update
			BlockState currentState = serverLevel.getBlockState(worldPosition);
			// Flag 3 notifies neighbours and sends the block to clients; the state is passed
			// unchanged because only block entity data has moved.
			serverLevel.sendBlockUpdated(worldPosition, currentState, currentState, 3);
			serverLevel.getChunkAt(worldPosition).setBlockEntity(this);
		}
	}

	/** Query the stored power for this node.
	 * @return The amount of power stored. */
	public int getCurrentPower() { return powerStorage.getCurrentPower(); }

	/** Quickly check to see if this unit has any power.
	 * @return Whether or not there is any power stored on this node. */
	public boolean hasPower() { return hasEnoughPower(1); }

	/** Whether or not this unit has at least this much power stored. Does not remove any power.
	 * @param amount The amount to check for.
	 * @return Whether or not this unit has at least this much power stored. */
	public boolean hasEnoughPower(int amount) { return powerStorage.getCurrentPower() >= amount; }

	// -- Read & Write Operations -- //

	@Override
	protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.loadAdditional(pTag, pRegistries);
		// A tag without this key leaves the storage as constructed.
		if (pTag.contains("PowerStorage")) {
			powerStorage.load(pTag.getCompound("PowerStorage"));
		}
	}

	@Override
	protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
		super.saveAdditional(pTag, pRegistries);
		CompoundTag powerTag = new CompoundTag();
		powerStorage.save(powerTag);
		pTag.put("PowerStorage", powerTag);
	}

	// -- Client Sync Operations -- //

	@Nullable
	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }

	/**
	 * The update tag carries the full saved data, power included, so the client sees the same
	 * storage as the save.
	 */
	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
		CompoundTag tag = super.getUpdateTag(registries);
		saveAdditional(tag, registries);
		return tag;
	}

	/**
	 * Loads straight from the tag, so the client copy is overwritten by whatever keys the tag
	 * holds.
	 */
	@Override
	public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider lookupProvider) {
		loadAdditional(tag, lookupProvider);
	}

	@Override
	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
		handleUpdateTag(pkt.getTag(), lookupProvider);
	}

}
