// Stand-in for Minecraft's net.minecraft.core.registries.Registries: plain, written from the mod's calls.
package net.minecraft.core.registries;

public class Registries {
}
