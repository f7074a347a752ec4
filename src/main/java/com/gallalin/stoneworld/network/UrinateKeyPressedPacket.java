package com.gallalin.stoneworld.network;

import com.gallalin.stoneworld.events.ToiletUseHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * Packet sent when the player presses the urinate keybind.
 * Handled on: Server (ToiletUseHandler.urinate)
 */
public class UrinateKeyPressedPacket implements PlayerHandledPacket {
    
    // No fields needed - just the keypress signal
    
    /**
     * Constructor for creating the packet.
     */
    public UrinateKeyPressedPacket() {
    }
    
    /**
     * Deserialization constructor - reads from network buffer.
     */
    public UrinateKeyPressedPacket(FriendlyByteBuf buf) {
    }
    
    /**
     * Must write nothing: this class is registered as a no-arg message, so its decoder never reads
     * the buffer.
     */
    @Override
    public void encode(FriendlyByteBuf buf) {
        // No data to encode - signal only
    }
    
    /**
     * Checks nothing before calling urinate; every received packet from a server player reaches
     * it.
     */
    @Override
    public void handle(ServerPlayer player) {
        // Trigger urinate on the server side
        ToiletUseHandler.urinate(player);
    }
}
