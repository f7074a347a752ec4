// Stand-in for Minecraft's net.minecraft.world.level.GameRules: plain, written from the mod's calls.
package net.minecraft.world.level;

public class GameRules {
}
