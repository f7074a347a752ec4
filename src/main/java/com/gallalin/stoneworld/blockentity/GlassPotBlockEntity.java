/*
 * A glass pot block entity for processing items and fluids. It can be sealed, which closes it, and
 * it uses glass sounds. Every setChanged keeps the block's FILLED state in step with whether the
 * pot holds fluid, and when the fill state has not changed it sends a plain block update instead.
 * On the client, received data packets trigger a block update so the pot is redrawn with its new
 * contents and colour.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.GlassPot;
import com.gallalin.stoneworld.block.PotBlock;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.processing.ProcessingUnit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.state.BlockState;

public class GlassPotBlockEntity extends ItemAndFluidProcessingBlockEntity {
    public GlassPotBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.GLASS_POT.get(), pos, blockState,
                "Glass Pot", 9,
                true, 4000, false,
                VesselMaterial.GLASS.getProperties(), ProcessingUnit.POT);
    }

    private boolean isSealed() {
        // Reads the SEALED property from the current block state, so the level must already be
        // set.
        return ((boolean) level.getBlockState(worldPosition).getValue(PotBlock.SEALED));
    }

    @Override
    public boolean isOpen() {
        // A sealed pot is never open, whatever the base class reports.
        return !isSealed() && super.isOpen();
    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.GLASS_HIT;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.GLASS_PLACE;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        updateVisualLevel();
    }

    public void updateVisualLevel() {
        if (level == null || level.isClientSide) return;

        BlockState currentState = level.getBlockState(worldPosition);
        Boolean filled = !getFluidStorage(null).isEmpty();

        if (currentState.getBlock() instanceof GlassPot block) {
            boolean wasFilled = currentState.getValue(GlassPot.FILLED);
            // The block is rewritten only when the fill state changes; otherwise a plain update is
            // sent so clients still redraw.
            if (wasFilled != filled) {
                level.setBlock(worldPosition, currentState.setValue(GlassPot.FILLED, filled), 3);
            } else {
                level.sendBlockUpdated(worldPosition, currentState, currentState, 3);
            }
        }
    }

    public int getContentColor() {
        // Uses the colour of the stored fluid, or the fixed fallback value when the pot is empty.
        if (!getFluidStorage(null).isEmpty())
            return getFluidStorage(null).getFluidStack().getColor();

        return 0x8B5A2B;
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookup) {
        super.onDataPacket(net, pkt, lookup);
        // On the client, updateVisualLevel returns at once, so the sendBlockUpdated that follows
        // is what makes the client redraw the pot with its new contents.
        updateVisualLevel();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

}
