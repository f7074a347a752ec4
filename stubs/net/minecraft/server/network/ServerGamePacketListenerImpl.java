// Stand-in for Minecraft's net.minecraft.server.network.ServerGamePacketListenerImpl: plain, written from the mod's calls.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

// The server's end of one player's link: packets for the player's client go out on the connection.
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public final Connection connection;
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
        player.connection = this;
    }

    public void send(Packet<?> packet) {
        connection.send(packet);
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
