/*
 * Block entity for the blast furnace chimney: a fluid store built with 1000, true and a list
 * holding only "Coal Tar", opened through a simple fluid menu titled "Blast Furnace Chimney". On
 * the server every setChanged syncs the block's FILLED property, which here means the storage is
 * full rather than merely non-empty. It ignores game-time and tick advancement, so it does no work
 * of its own as time passes.
 */
package com.gallalin.stoneworld.blockentity;

import com.gallalin.stoneworld.block.blast_furnace.BlastFurnaceChimneyBlock;
import com.gallalin.stoneworld.screen.custom.SimpleFluidMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ChimneyEntity extends FluidStoringBlockEntity implements MenuProvider {

    public ChimneyEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CHIMNEY.get(), pos, blockState, 1000, true, List.of("Coal Tar"));
    }


    @Override
    public SoundEvent getOpeningSound() {
        return SoundEvents.DECORATED_POT_INSERT;
    }

    @Override
    public SoundEvent getClosingSound() {
        return SoundEvents.DECORATED_POT_HIT;
    }

    @Override
    public void setChanged() {
        super.setChanged();
        updateVisualLevel(); // Update the visual level whenever the fluid changes
    }

    /**
     * FILLED tracks isFull(), so a partly filled chimney still reads as not filled. When the value
     * changes, setBlock with flag 3 updates the state and informs neighbours and clients;
     * otherwise sendBlockUpdated only resends the entity data.
     */
    public void updateVisualLevel() {
        if (level == null || level.isClientSide) return;

        BlockState state = level.getBlockState(worldPosition);
        Boolean newFilledState = getFluidStorage(null).isFull();
        if (state.getBlock() instanceof BlastFurnaceChimneyBlock vesselBlock) {
            if ((boolean) state.getValue(BlastFurnaceChimneyBlock.FILLED) != newFilledState) {
                level.setBlock(worldPosition, state.setValue(BlastFurnaceChimneyBlock.FILLED, newFilledState), 3);
            } else {
                level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
            }
        }
    }

    /**
     * Received on the client, where updateVisualLevel does nothing; the explicit sendBlockUpdated
     * makes the client redraw with the new fluid data.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        super.onDataPacket(net, pkt, lookupProvider);
        updateVisualLevel();
        level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
    }

    /**
     * These empty overrides replace the base handling of skipped time without calling super, so
     * advancing the world leaves the chimney's state untouched.
     */
    @Override
    public void advanceGametime(int ticks){
    }

    @Override
    public void advanceTicks(Level level, int ticks){
    }

    public Component getDisplayName() {
        return Component.literal("Blast Furnace Chimney");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new SimpleFluidMenu(pContainerId, pPlayerInventory, this);
    }
}
