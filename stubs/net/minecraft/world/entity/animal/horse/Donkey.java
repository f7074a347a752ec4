// Stand-in for Minecraft's net.minecraft.world.entity.animal.horse.Donkey: plain, written from the mod's calls.
package net.minecraft.world.entity.animal.horse;

public class Donkey {
}
