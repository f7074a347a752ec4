/*
 * Block entity for the condenser, an item-and-fluid processor driven by the CONDENSER processing
 * unit with glass vessel properties. On the server every setChanged sets the block's FILLED
 * property from whether the fluid storage holds anything. The stored fluid's color is offered for
 * rendering, with a brown fallback when empty.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.CondenserBlock;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.processing.ProcessingUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class CondenserBlockEntity extends ItemAndFluidProcessingBlockEntity {

    public CondenserBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CONDENSER.get(), pos, blockState, "Condenser", 9,
                false, 1000, false,
                VesselMaterial.GLASS.getProperties(),
                ProcessingUnit.CONDENSER);
    }

    @Override
    public void tickServerOnly(Level level){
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
     * Server side only. A changed FILLED value is written with setBlock flag 3, which notifies
     * neighbours and clients. An unchanged value still triggers sendBlockUpdated, so clients
     * receive the new entity data.
     */
    public void updateVisualLevel() {
        if (level == null || level.isClientSide) return;

        BlockState state = level.getBlockState(worldPosition);
        Boolean newFilledState = !getFluidStorage(null).isEmpty();
        if (state.getBlock() instanceof CondenserBlock) {
            if ((boolean) state.getValue(CondenserBlock.FILLED) != newFilledState) {
                level.setBlock(worldPosition, state.setValue(CondenserBlock.FILLED, newFilledState), 3);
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
     * Runs on the client as the packet arrives; updateVisualLevel returns immediately there, and
     * sendBlockUpdated makes the client redraw the block from the received data.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        super.onDataPacket(net, pkt, lookupProvider);
        updateVisualLevel();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }
}
