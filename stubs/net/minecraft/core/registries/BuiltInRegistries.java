// Stand-in for Minecraft's net.minecraft.core.registries.BuiltInRegistries: plain, written from the mod's calls.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
