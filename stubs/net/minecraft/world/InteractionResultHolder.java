// Stand-in for Minecraft's net.minecraft.world.InteractionResultHolder: plain, written from the mod's calls.
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
