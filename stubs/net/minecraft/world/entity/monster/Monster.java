// Stand-in for Minecraft's net.minecraft.world.entity.monster.Monster: plain, written from the mod's calls.
package net.minecraft.world.entity.monster;

public class Monster {
}
