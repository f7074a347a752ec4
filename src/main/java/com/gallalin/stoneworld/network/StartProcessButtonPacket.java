package com.gallalin.stoneworld.network;

import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.gallalin.stoneworld.processing.FluidMixingHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Network packet sent when the "Start Process" button is clicked in the Fluid Mixer GUI.
 * 
 * Serverside handler triggers the mixing process.
 * Handled on: Server FluidMixerBlockEntity
 */
public class StartProcessButtonPacket extends AbstractGuiActionPacket {
    
    /**
     * Client-side constructor. buttonId is sent but performAction ignores it.
     */
    public StartProcessButtonPacket(BlockPos pos, int buttonId) {
        super(pos, buttonId);
    }
    
    /**
     * Found by reflection in ModPackets, so it must stay public with exactly this parameter type.
     */
    public StartProcessButtonPacket(FriendlyByteBuf buf) {
        super(buf);
    }
    
    @Override
    protected void performAction(Level level, ServerPlayer player, 
                                BlockPos pos, int buttonId) {
        // Trigger the mixing process on the FluidMixerBlockEntity
        if (level.getBlockEntity(pos) instanceof FluidMixerBlockEntity mixer) {
            // Runs only if the block entity at pos is still a FluidMixerBlockEntity. A missing or
            // different block entity is ignored. Reach and load checks already ran in handle.
            FluidMixingHandler.tryMixProcess(level, mixer);
        }
    }
}
