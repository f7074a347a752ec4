// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: plain, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
