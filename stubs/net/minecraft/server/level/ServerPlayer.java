// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: plain, written from the mod's calls.
package net.minecraft.server.level;

public class ServerPlayer {
}
