// Stand-in for Forge's net.minecraftforge.network.PacketDistributor: plain, written from the mod's calls.
package net.minecraftforge.network;

// Who a packet goes to; SERVER (from the client to the server) is the only one the mod sends with.
public class PacketDistributor {
    public static final PacketDistributor SERVER = new PacketDistributor();

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
