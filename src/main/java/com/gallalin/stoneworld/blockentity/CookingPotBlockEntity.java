/*
 * Block entity for clay and copper cooking pots, an item-and-fluid processor driven by the
 * COOKING_POT processing unit. The list handed to the base is built from the pot's block during
 * construction: the vessel material's properties plus "soup" and "tea". It mirrors "fluid present"
 * into the block's FILLED property on each server-side setChanged and exposes the fluid color for
 * rendering.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.CookingPotBlock;
import com.gallalin.stoneworld.block.ModBlocks;
import com.gallalin.stoneworld.fluid.VesselMaterial;
import com.gallalin.stoneworld.processing.ProcessingUnit;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class CookingPotBlockEntity extends ItemAndFluidProcessingBlockEntity {
    public CookingPotBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.COOKING_POT.get(), pos, blockState, "Cooking Pot", 9, true, 1000,
                false, mergeList(blockState), ProcessingUnit.COOKING_POT);
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists. Copying into
     * a new ArrayList lets "soup" and "tea" be appended without modifying the list the material
     * returns. Example: a copper pot gives METAL's properties followed by "soup" and "tea".
     */
    private static List<String> mergeList(BlockState blockState) {
        List<String> acceptedList = new ArrayList<>(resolveMaterial(blockState).getProperties());
        acceptedList.addAll(List.of("soup", "tea"));
        return acceptedList;
    }

    /**
     * Only the copper cooking pot block maps to METAL; every other block, including the plain
     * cooking pot, falls back to CLAY.
     */
    private static VesselMaterial resolveMaterial(BlockState blockState) {
        Block block = blockState.getBlock();
        if (block == ModBlocks.COPPER_COOKING_POT_BLOCK.get()) {
            return VesselMaterial.METAL;
        } else {
            return VesselMaterial.CLAY;
        }
    }


    @Override
    public void tickServerOnly(Level level){
        super.tickServerOnly(level);

    }

    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.BREWING_STAND_BREW;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.BUBBLE_COLUMN_BUBBLE_POP;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        updateVisualLevel(); // Update the visual level whenever the fluid changes
    }

    /**
     * Server only. It changes FILLED through setBlock with flag 3 when the value differs, and
     * otherwise just resends the entity data with sendBlockUpdated.
     */
    public void updateVisualLevel() {
        if (level == null || level.isClientSide) return;

        BlockState state = level.getBlockState(worldPosition);
        Boolean newFilledState = !getFluidStorage(null).isEmpty();
        if (state.getBlock() instanceof CookingPotBlock vesselBlock) {
            if ((boolean) state.getValue(CookingPotBlock.FILLED) != newFilledState) {
                level.setBlock(worldPosition, state.setValue(CookingPotBlock.FILLED, newFilledState), 3);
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
     * On the client updateVisualLevel returns early, so the sendBlockUpdated call here is what
     * makes the client redraw.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        super.onDataPacket(net, pkt, lookupProvider);
        updateVisualLevel();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }
}
