// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel: plain, written from the mod's calls.
package net.minecraft.server.level;

public class ServerLevel {
}
