// Stand-in for Minecraft's net.minecraft.resources.ResourceLocation: plain, written from the mod's calls.
package net.minecraft.resources;

public class ResourceLocation {
}
