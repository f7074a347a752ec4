// Stand-in for Minecraft's net.minecraft.world.entity.npc.VillagerProfession: plain, written from the mod's calls.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
}
