// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potion: plain, a potion known by its registry id.
package net.minecraft.world.item.alchemy;

public class Potion {
}
