// Stand-in for Minecraft's net.minecraft.core.component.DataComponents: plain, written from the mod's calls.
package net.minecraft.core.component;

public class DataComponents {
}
