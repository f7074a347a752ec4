// Stand-in for Minecraft's net.minecraft.world.entity.animal.IronGolem: plain, written from the mod's calls.
package net.minecraft.world.entity.animal;

public class IronGolem {
}
