// Stand-in for Minecraft's net.minecraft.client.KeyMapping: plain, written from the mod's calls.
package net.minecraft.client;

public class KeyMapping {
}
