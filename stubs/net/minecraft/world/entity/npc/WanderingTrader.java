// Stand-in for Minecraft's net.minecraft.world.entity.npc.WanderingTrader: plain, written from the mod's calls.
package net.minecraft.world.entity.npc;

public class WanderingTrader {
}
