// Stand-in for Forge's net.minecraftforge.fluids.FluidType: plain, written from the mod's calls.
package net.minecraftforge.fluids;

public class FluidType {
}
