// Stand-in for Minecraft's net.minecraft.world.InteractionResult: plain, written from the mod's calls.
package net.minecraft.world;

public enum InteractionResult {
}
