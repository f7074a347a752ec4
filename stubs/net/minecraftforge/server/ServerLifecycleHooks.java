// Stand-in for Forge's net.minecraftforge.server.ServerLifecycleHooks: plain, written from the mod's calls.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

// The running server, set by the host as it starts one; null while none runs.
public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
