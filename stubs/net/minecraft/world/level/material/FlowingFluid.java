// Stand-in for Minecraft's net.minecraft.world.level.material.FlowingFluid: plain, written from the mod's calls.
package net.minecraft.world.level.material;

// A fluid that spreads: a still source fluid and its flowing fluid.
public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getSource();

    public abstract Fluid getFlowing();

    public FluidState getSource(boolean falling) {
        return new FluidState(getSource(), 8, falling);
    }

    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(getFlowing(), amount, falling);
    }
}
