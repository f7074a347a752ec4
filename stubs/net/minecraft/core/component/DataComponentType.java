// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType: plain, written from the mod's calls.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
