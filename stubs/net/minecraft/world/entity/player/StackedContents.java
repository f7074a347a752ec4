// Stand-in for Minecraft's net.minecraft.world.entity.player.StackedContents: plain, written from the mod's calls.
package net.minecraft.world.entity.player;

public class StackedContents {
}
