package com.gallalin.stoneworld.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

/**
 * Unified network registration using SimpleChannel API.
 * 
 * Key features:
 * - Single SimpleChannel for all network communication
 * - Server-bound packets with clientAcceptedVersions set to accept all
 * - Version validation with permissive acceptance for server-only packets
 * - Simplified, direct registration without enums
 * 
 * Usage:
 * 1. Call ModPackets.register() once during setup
 * 2. On the client: ModPackets.getChannel().send(new YourPacket(), PacketDistributor.SERVER.noArg());
 * 3. Packets are handled on the server main thread via packet.handle()
 */
public class ModPackets {
    
    // ===== SimpleChannel Setup =====
    
    private static final ResourceLocation CHANNEL_NAME = ResourceLocation.fromNamespaceAndPath("stoneworld", "main");
    
    /**
     * Both predicates return true, so any remote version is accepted and protocol version 1 never
     * refuses a connection.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder
            .named(CHANNEL_NAME)
            .networkProtocolVersion(1)
            .clientAcceptedVersions((version, direction) -> true)
            .serverAcceptedVersions((version, direction) -> true)
            .simpleChannel();
    
    /**
     * Register all packet types.
     */
    public static void register() {
        // IDs are given in call order, starting at 0. The id identifies the packet on the wire, so
        // both sides must register the same classes in the same order. Append new packets at the
        // end; inserting one renumbers everything after it.
        int id = 0;
        
        // ===== SERVER-BOUND PACKETS (No data) =====
        registerNoArgMessage(UrinateKeyPressedPacket.class, id++);
        
        // ===== BUTTON/ACTION PACKETS (BlockPos + int buttonId) =====
        registerBufferedMessage(StartProcessButtonPacket.class, id++);
    }

    /**
     * Helper to register messages created through their no-arg constructor.
     * Used for simple signal packets like UrinateKeyPressedPacket.
     */
    @SuppressWarnings("unchecked")
    private static <T extends PlayerHandledPacket> void registerNoArgMessage(Class<T> packetClass, int id) {
        // The decoder never reads the buffer, so the packet's encode must write nothing.
        // getConstructor only finds a public no-arg constructor.
        CHANNEL.messageBuilder(packetClass, id)
                .encoder(PlayerHandledPacket::encode)
                .decoder(buf -> {
                    try {
                        return (T) packetClass.getConstructor().newInstance();
                    } catch (Exception e) {
                        // Any reflection failure is rethrown unchecked, so decoding fails instead
                        // of handing a null packet to the consumer.
                        throw new RuntimeException("Failed to create packet: " + packetClass.getName(), e);
                    }
                })
                .consumerMainThread((packet, context) -> {
                    // The sender is null when the packet arrives on a client. Such packets are
                    // ignored but still marked handled below.
                    var player = context.getSender();
                    if (player != null) {
                        // Runs on the server main thread, so handlers may touch the world
                        // directly.
                        packet.handle(player);
                    }
                    context.setPacketHandled(true);
                })
                .add();
    }

    /**
     * Helper to register messages created through their FriendlyByteBuf constructor.
     */
    private static <T extends PlayerHandledPacket> void registerBufferedMessage(Class<T> packetClass, int id) {
        // Requires a public constructor taking exactly one FriendlyByteBuf. That constructor must
        // read what encode wrote.
        CHANNEL.messageBuilder(packetClass, id)
                .encoder(PlayerHandledPacket::encode)
                .decoder(buf -> {
                    try {
                        return (T) packetClass.getConstructor(FriendlyByteBuf.class).newInstance(buf);
                    } catch (Exception e) {
                        throw new RuntimeException("Failed to create packet with buffer: " + packetClass.getName(), e);
                    }
                })
                .consumerMainThread((packet, context) -> {
                    // Same sender check as the no-arg path: without a server player the packet is
                    // dropped.
                    var player = context.getSender();
                    if (player != null) {
                        packet.handle(player);
                    }
                    // Marked handled whether or not a sender was present.
                    context.setPacketHandled(true);
                })
                .add();
    }

    /**
     * Get the SimpleChannel for sending packets.
     * 
     * Example:
     * ModPackets.getChannel().send(packet, PacketDistributor.SERVER.noArg());
     * 
     * @return SimpleChannel instance
     */
    public static SimpleChannel getChannel() {
        return CHANNEL;
    }
}
