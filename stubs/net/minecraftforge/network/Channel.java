// Stand-in for Forge's net.minecraftforge.network.Channel: plain, written from the mod's calls.
package net.minecraftforge.network;

public class Channel<MSG> {
    // Decides whether the other side's protocol version of the channel is accepted.
    @FunctionalInterface
    public interface VersionTest {
        boolean accepts(Status status, int version);

        enum Status { PRESENT }
    }
}
