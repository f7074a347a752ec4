// Stand-in for Forge's net.minecraftforge.fluids.ForgeFlowingFluid: plain, written from the mod's calls.
package net.minecraftforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

// A flowing fluid made from a Properties shared by its source and flowing forms; the suppliers are read when used.
public abstract class ForgeFlowingFluid extends FlowingFluid {
    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> source;
    private final Supplier<? extends Fluid> flowing;

    protected ForgeFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
        this.source = properties.source;
        this.flowing = properties.flowing;
    }

    public FluidType getFluidType() { return fluidType.get(); }

    @Override
    public Fluid getSource() { return source.get(); }

    @Override
    public Fluid getFlowing() { return flowing.get(); }

    // Ticks between spreading steps; the Properties here set no other rate.
    @Override
    public int getTickDelay(LevelReader level) { return 5; }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public boolean isSource(FluidState state) { return true; }
    }

    /**
     * In Forge, Flowing adds the LEVEL property to its fluid states and reads its amount from it,
     * while Source always gives amount 8; here each class only answers isSource.
     */
    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }

        @Override
        public boolean isSource(FluidState state) { return false; }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> source;
        private final Supplier<? extends Fluid> flowing;
        /**
         * The block supplier is stored but nothing here reads it, whereas Forge's fluid uses it
         * for its legacy block state and also offers bucket, tick rate, slope distance, level
         * decrease and explosion resistance settings.
         */
        private Supplier<? extends LiquidBlock> block;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> source, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.source = source;
            this.flowing = flowing;
        }

        public Properties block(Supplier<? extends LiquidBlock> block) {
            this.block = block;
            return this;
        }
    }
}
