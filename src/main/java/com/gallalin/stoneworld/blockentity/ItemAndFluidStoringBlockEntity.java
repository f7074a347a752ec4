/*
 * Adds one fluid tank to the item-storing block entity, built from the given capacity, the
 * exculsiveStoring flag and the accepted fluid list. Every caller gets that same tank whatever
 * stack it passes. Fluid changes on the server mark the entity dirty and sync clients. The tank is
 * written under "Fluid" both in normal saves and in backups.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.FluidStoring;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class ItemAndFluidStoringBlockEntity extends ItemStoringBlockEntity implements FluidStoring {
    protected final FluidStorage fluidStorage;

    public ItemAndFluidStoringBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState, int slotCount, boolean openTop, int capacity, boolean exculsiveStoring, List<String> acceptedFluids) {
        super(type, pos, blockState, slotCount, openTop);
        fluidStorage = new FluidStorage(capacity, exculsiveStoring, acceptedFluids);
    }

    @Override
    public FluidStorage getFluidStorage(@Nullable ItemStack stack) {
        return fluidStorage;
    }

    @Override
    public void onFluidChange(@Nullable ItemStack stack) {
        // Changes with no level or on the client are ignored, so syncing starts only from the
        // server.
        if (level == null || level.isClientSide) return;
        setChanged();
        updateClientState();
    }

    /* --------------------- Data Saving --------------------- */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.put("Fluid", fluidStorage.save());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Reads back the compound that saveAdditional stored under the same "Fluid" key.
        fluidStorage.load(tag.getCompound("Fluid"));
    }

    @Override
    public CompoundTag saveBackup(HolderLookup.Provider provider) {
        CompoundTag tag = super.saveBackup(provider);
        tag.put("Fluid", getFluidStorage(null).save());
        return tag;
    }

    @Override
    public void loadBackup(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadBackup(tag, provider);
        // 10 is the NBT compound type id; a backup without fluid data leaves the current tank
        // contents untouched.
        if (tag.contains("Fluid", 10)) {
            getFluidStorage(null).load(tag.getCompound("Fluid"));
        }
    }
}
