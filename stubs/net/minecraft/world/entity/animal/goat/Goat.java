// Stand-in for Minecraft's net.minecraft.world.entity.animal.goat.Goat: plain, written from the mod's calls.
package net.minecraft.world.entity.animal.goat;

public class Goat {
}
