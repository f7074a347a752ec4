// Stand-in for Minecraft's net.minecraft.world.entity.player.Player: plain, written from the mod's calls.
package net.minecraft.world.entity.player;

public class Player {
}
