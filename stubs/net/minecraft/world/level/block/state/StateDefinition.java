// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition: plain, written from the mod's calls.
package net.minecraft.world.level.block.state;

public class StateDefinition {
}
