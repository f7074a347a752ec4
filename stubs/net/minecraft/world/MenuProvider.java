// Stand-in for Minecraft's net.minecraft.world.MenuProvider: plain, written from the mod's calls.
package net.minecraft.world;

public interface MenuProvider {
}
