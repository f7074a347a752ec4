/*
 * Block entity for the boiler, built on the distillation base with glass as its vessel material.
 * It finds its output through the boiler block's connected tank. Whenever it is marked changed on
 * the server, it syncs the block's FILLED property with whether its fluid storage holds anything.
 * The stored fluid's color is exposed for rendering, with a brown fallback when empty.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.BoilerBlock;
import com.gallalin.stoneworld.fluid.FluidStoring;
import com.gallalin.stoneworld.fluid.VesselMaterial;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BoilerBlockEntity extends DistillationBlockEntity {
    public BoilerBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.BOILER.get(), pos, blockState, "Boiler", 9, 1000, VesselMaterial.GLASS);
    }


    /**
     * Asks the BoilerBlock for the position of its connected tank and returns the block entity
     * there only if it implements FluidStoring. It returns null when the block is not a
     * BoilerBlock, when no tank is connected, or when the entity found there stores no fluid.
     */
    @Override
    public FluidStoring getOutputEntity() {
        BlockPos blockPos = getBlockState().getBlock() instanceof BoilerBlock boilerBlock ? boilerBlock.getConnectedTank(level, getBlockPos(), getBlockState()) : null;
        if (blockPos != null) {
            BlockEntity entity = level.getBlockEntity(blockPos);
            if (entity instanceof FluidStoring) return (FluidStoring) entity;
        }
        return null;
    }


    @Override
    public void tickServerOnly(Level level) {
        super.tickServerOnly(level);

    }


    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.GLASS_PLACE;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.GLASS_PLACE;
    }


    @Override
    public void setChanged() {
        super.setChanged();
        updateVisualLevel(); // Update the visual level whenever the fluid changes
    }

    /**
     * Runs only on the server. When FILLED differs from "storage not empty", setBlock with flag 3
     * changes the state and notifies neighbours and clients. Otherwise sendBlockUpdated still
     * pushes the entity's new data to clients without touching the state.
     */
    public void updateVisualLevel() {
        if (level == null || level.isClientSide) return;

        BlockState state = level.getBlockState(worldPosition);
        Boolean newFilledState = !getFluidStorage(null).isEmpty();
        if (state.getBlock() instanceof BoilerBlock vesselBlock) {
            if ((boolean) state.getValue(BoilerBlock.FILLED) != newFilledState) {
                level.setBlock(worldPosition, state.setValue(BoilerBlock.FILLED, newFilledState), 3);
            } else {
                level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
            }
        }
    }

    public int getContentColor() {
        if (!getFluidStorage(null).isEmpty())
            return getFluidStorage(null).getFluidStack().getColor();
        // Default color (clay-like)
        return 0x8b5a2b;
    }

    /**
     * This packet arrives on the client, where updateVisualLevel returns at once because the level
     * is client side; the explicit sendBlockUpdated is what makes the client redraw the block from
     * the received data.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        super.onDataPacket(net, pkt, lookupProvider);
        updateVisualLevel();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }
}
