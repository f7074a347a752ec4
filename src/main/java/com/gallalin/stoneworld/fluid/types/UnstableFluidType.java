/*
 * Defines an unstable fluid type that can't be swum in, doesn't hydrate, doesn't drown entities,
 * can't carry boats and gives no light. Its display name comes from the fixed translation key
 * fluid.stoneworld.unstable.
 */
package com.gallalin.stoneworld.fluid.types;

import net.minecraftforge.fluids.FluidType;

public class UnstableFluidType extends FluidType {

    public UnstableFluidType() {
        super(defaultProperties());
    }

    private static Properties defaultProperties() {
        return FluidType.Properties.create()
                .canSwim(false)
                .canHydrate(false)
                .canDrown(false)
                .supportsBoating(false)
                .lightLevel(0)
                .density(1000)
                .viscosity(1200)
                .temperature(300);
    }

    @Override
    public String getDescriptionId() {
        return "fluid.stoneworld.unstable";
    }
}
