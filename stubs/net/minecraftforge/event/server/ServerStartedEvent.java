// Stand-in for Forge's net.minecraftforge.event.server.ServerStartedEvent: plain, written from the mod's calls.
package net.minecraftforge.event.server;

public class ServerStartedEvent {
}
