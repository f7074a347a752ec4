// Stand-in for Minecraft's net.minecraft.world.entity.animal.Panda: plain, written from the mod's calls.
package net.minecraft.world.entity.animal;

public class Panda {
}
