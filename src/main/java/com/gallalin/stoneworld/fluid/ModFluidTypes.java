/*
 * Declares Forge fluid types for sulfuric acid and hotspring water under the stoneworld namespace
 * through a deferred register. The entries are built from their constructors only after register
 * has attached the register to the mod event bus and registration runs.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.fluid.types.HotspringWaterFluidType;
import com.gallalin.stoneworld.fluid.types.SulfuricAcidFluidType;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluidTypes {
    public static final DeferredRegister<FluidType> FLUID_TYPES = DeferredRegister.create(ForgeRegistries.FLUID_TYPES, "stoneworld");

    //sulfuric acid
    public static final RegistryObject<FluidType> SULFURIC_ACID_TYPE = ModFluidTypes.FLUID_TYPES.register("sulfuric_acid",
            SulfuricAcidFluidType::new);

    public static final RegistryObject<FluidType> HOTSPRING_WATER_TYPE = ModFluidTypes.FLUID_TYPES.register("hotspring_water",
            HotspringWaterFluidType::new);

    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}
