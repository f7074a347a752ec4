// Stand-in for Minecraft's net.minecraft.util.valueproviders.UniformInt: plain, written from the mod's calls.
package net.minecraft.util.valueproviders;

public class UniformInt {
}
