// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty: plain, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
}
