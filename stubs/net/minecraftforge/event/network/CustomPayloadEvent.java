// Stand-in for Forge's net.minecraftforge.event.network.CustomPayloadEvent: plain, written from the mod's calls.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class CustomPayloadEvent extends Event {
    // What a packet handler knows about the packet: who sent it (a player when it came to the server).
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public ServerPlayer getSender() { return sender; }

        // Handlers already run on the main thread here, so the work runs at once.
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public boolean getPacketHandled() { return packetHandled; }

        public void setPacketHandled(boolean packetHandled) { this.packetHandled = packetHandled; }
    }
}
