// Stand-in for Minecraft's net.minecraft.world.item.context.UseOnContext: plain, written from the mod's calls.
package net.minecraft.world.item.context;

public class UseOnContext {
}
