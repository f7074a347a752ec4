// Stand-in for Minecraft's net.minecraft.client.Minecraft: plain, written from the mod's calls.
package net.minecraft.client;

public class Minecraft {
}
