// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid: plain, written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;

public abstract class Fluid {
    // The full (amount 8) state of this fluid.
    public FluidState defaultFluidState() {
        return new FluidState(this, 8, false);
    }

    public abstract boolean isSource(FluidState state);

    // Ticks between two spreading steps.
    public abstract int getTickDelay(LevelReader level);

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.wrapAsHolder(this).is(tag);
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        return "Fluid{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
