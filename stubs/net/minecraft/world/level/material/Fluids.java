// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids: plain, written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;

// The vanilla fluids the mod names, registered as "minecraft:<name>".
public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid() {
        @Override
        public boolean isSource(FluidState state) {
            return false;
        }

        @Override
        public int getTickDelay(LevelReader level) {
            return 0;
        }
    });
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Vanilla("water", false));
    public static final FlowingFluid WATER = register("water", new Vanilla("water", true));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new Vanilla("lava", false));
    public static final FlowingFluid LAVA = register("lava", new Vanilla("lava", true));

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, ResourceLocation.withDefaultNamespace(name), fluid);
    }

    // Water or lava: the still source fluid or its flowing fluid.
    private static final class Vanilla extends FlowingFluid {
        private final String kind;
        private final boolean source;

        Vanilla(String kind, boolean source) {
            this.kind = kind;
            this.source = source;
        }

        @Override
        public Fluid getSource() {
            return kind.equals("water") ? WATER : LAVA;
        }

        @Override
        public Fluid getFlowing() {
            return kind.equals("water") ? FLOWING_WATER : FLOWING_LAVA;
        }

        @Override
        public boolean isSource(FluidState state) {
            return source;
        }

        // Water spreads every 5 ticks, lava every 30.
        @Override
        public int getTickDelay(LevelReader level) {
            // Ignores the level, whereas Minecraft's lava spreads every 10 ticks in ultrawarm
            // dimensions such as the Nether and every 30 elsewhere.
            return kind.equals("water") ? 5 : 30;
        }
    }
}
