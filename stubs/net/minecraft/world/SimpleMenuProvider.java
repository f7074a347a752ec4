// Stand-in for Minecraft's net.minecraft.world.SimpleMenuProvider: plain, written from the mod's calls.
package net.minecraft.world;

public class SimpleMenuProvider {
}
