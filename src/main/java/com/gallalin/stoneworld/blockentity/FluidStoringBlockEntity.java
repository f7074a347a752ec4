/*
 * Base block entity that owns a single fluid storage and keeps it saved, restored and synced to
 * clients. The fluid is written under a Fluid key and read back through loadBackup, which also
 * accepts data nested under BlockEntityTag. Client sync sends the full save data, and the client
 * loads it through the same path as disk data. A server-side fluid change marks the block dirty
 * and pushes an update. Default chest sounds are given for opening and closing.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.behavior.SleepAdvanceable;
import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class FluidStoringBlockEntity extends BlockEntity implements FluidStoring, SleepAdvanceable {
    /**
     * There is one storage per block, and getFluidStorage returns it for every caller because it
     * ignores its stack argument.
     */
    protected final FluidStorage fluidStorage;

    public FluidStoringBlockEntity(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState blockState,
                                   int fluidCapacity, boolean preventMixing, List<String> containedLiquids) {
        super(blockEntityType, pos, blockState);
        this.fluidStorage = new FluidStorage(fluidCapacity, preventMixing, containedLiquids);
    }

    @Override
    public FluidStorage getFluidStorage(@Nullable ItemStack stack) {
        return fluidStorage;
    }

    @Override
    public void onFluidChange(@Nullable ItemStack stack) {
        // Only the server marks the block dirty and sends a flag 3 update; calls on the client or
        // before the level is set do nothing.
        if (level != null && !level.isClientSide) {
            setChanged();
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Accepts a tag with the data nested under BlockEntityTag as well as a plain saved tag.
        if (tag.contains("BlockEntityTag", Tag.TAG_COMPOUND))
            loadBackup(tag.getCompound("BlockEntityTag"), provider);
        else
            loadBackup(tag, provider);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.put("Fluid", getFluidStorage(null).save());
    }

    // SYNCING
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        CompoundTag tag = super.getUpdateTag(provider);
        // Adds the full save data, fluid included, so the client receives the same contents that
        // are written to disk.
        saveAdditional(tag, provider);
        return tag;
    }

    /**
     * Builds a standalone tag holding only the fluid, in the same layout that loadBackup reads.
     */
    public CompoundTag saveBackup(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        tag.put("Fluid", getFluidStorage(null).save());
        return tag;
    }

    public void loadBackup(CompoundTag tag, HolderLookup.Provider provider) {
        // A tag without a Fluid compound leaves the current storage unchanged.
        if (tag.contains("Fluid", Tag.TAG_COMPOUND))
            getFluidStorage(null).load(tag.getCompound("Fluid"));
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider provider) {
        // Client updates go through the same load path as saved data.
        loadAdditional(tag, provider);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookup) {
        // The packet's tag is handled exactly like an initial update tag.
        handleUpdateTag(pkt.getTag(), lookup);
    }

    // SOUND
    public SoundEvent getOpeningSound() {
        return SoundEvents.CHEST_OPEN;
    }

    public SoundEvent getClosingSound() {
        return SoundEvents.CHEST_CLOSE;
    }

}
