// Stand-in for Minecraft's net.minecraft.world.entity.animal.Cat: plain, written from the mod's calls.
package net.minecraft.world.entity.animal;

public class Cat {
}
