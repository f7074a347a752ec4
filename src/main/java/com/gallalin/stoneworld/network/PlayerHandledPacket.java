package com.gallalin.stoneworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * Interface for packets that are handled on the server with full player context.
 * 
 * Examples: GUI button clicks, player actions, process triggers
 * Use when: You need access to the ServerPlayer and server-side logic
 */
public interface PlayerHandledPacket {
    
    /**
     * Serialize this packet to a network buffer.
     * 
     * @param buf The network buffer to write to
     */
    void encode(FriendlyByteBuf buf);
    
    /**
     * Handle this packet on the server.
     * Receives the player who sent the packet.
     * 
     * @param player The server-side player who sent this packet
     */
    void handle(ServerPlayer player);
}
