// Stand-in for Forge's net.minecraftforge.fml.common.Mod: plain, written from the mod's calls.
package net.minecraftforge.fml.common;

public @interface Mod {
}
