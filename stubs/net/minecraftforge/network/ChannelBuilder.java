// Stand-in for Forge's net.minecraftforge.network.ChannelBuilder: plain, written from the mod's calls.
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder {
    private final ResourceLocation name;
    private int protocolVersion;
    private Channel.VersionTest clientAcceptedVersions;
    private Channel.VersionTest serverAcceptedVersions;

    private ChannelBuilder(ResourceLocation name) {
        this.name = name;
    }

    public static ChannelBuilder named(ResourceLocation name) {
        return new ChannelBuilder(name);
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        this.protocolVersion = version;
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest test) {
        this.clientAcceptedVersions = test;
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest test) {
        this.serverAcceptedVersions = test;
        return this;
    }

    // Client and server run the same channel in one JVM, so each side must accept the other's version.
    public SimpleChannel simpleChannel() {
        // Forge tests the accepted versions against the other side's version during the connection
        // handshake; this stub tests them once, at build time, against the channel's own version,
        // and throws if either test refuses.
        if (clientAcceptedVersions != null && !clientAcceptedVersions.accepts(Channel.VersionTest.Status.PRESENT, protocolVersion)
                || serverAcceptedVersions != null && !serverAcceptedVersions.accepts(Channel.VersionTest.Status.PRESENT, protocolVersion))
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version " + protocolVersion);
        return new SimpleChannel(name);
    }
}
