// Stand-in for Minecraft's net.minecraft.network.Connection: plain, written from the mod's calls.
package net.minecraft.network;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;

// One end of a network link; what is sent goes to the receiver given by the host (the other side, same JVM).
public class Connection {
    private final Consumer<Packet<?>> receiver;

    public Connection(Consumer<Packet<?>> receiver) {
        this.receiver = receiver;
    }

    /**
     * Delivered synchronously here; Minecraft's writes to a netty channel.
     */
    public void send(Packet<?> packet) {
        receiver.accept(packet);
    }
}
