// Stand-in for Forge's net.minecraftforge.fluids.ForgeFlowingFluid: plain, written from the mod's calls.
package net.minecraftforge.fluids;

public class ForgeFlowingFluid {
}
