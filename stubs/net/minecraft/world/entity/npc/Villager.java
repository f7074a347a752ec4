// Stand-in for Minecraft's net.minecraft.world.entity.npc.Villager: plain, written from the mod's calls.
package net.minecraft.world.entity.npc;

public class Villager {
}
