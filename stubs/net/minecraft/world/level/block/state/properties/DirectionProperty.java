// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty: plain, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public class DirectionProperty {
}
