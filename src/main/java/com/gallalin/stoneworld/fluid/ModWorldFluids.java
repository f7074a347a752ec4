/*
 * Registers source and flowing Forge fluids for sulfuric acid and hotspring water. Each is tied,
 * through a Properties object, to its fluid type from ModFluidTypes and its block from ModBlocks.
 * Fluids, properties and blocks refer to each other, which works because each side holds a
 * RegistryObject or supplier that is resolved later.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.block.ModBlocks;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModWorldFluids {
    public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "stoneworld");

    //sulfuric acid
    public static final RegistryObject<ForgeFlowingFluid> SULFURIC_ACID = ModWorldFluids.FLUIDS.register("sulfuric_acid",
            () -> new ForgeFlowingFluid.Source(ModWorldFluids.SULFURIC_ACID_PROPERTIES));
    public static final RegistryObject<ForgeFlowingFluid> FLOWING_SULFURIC_ACID = ModWorldFluids.FLUIDS.register("flowing_sulfuric_acid",
            () -> new ForgeFlowingFluid.Flowing(ModWorldFluids.SULFURIC_ACID_PROPERTIES));
    /**
     * Assigned in the static block after the registrations above. The suppliers read it only when
     * registration invokes them, so its null value before then is not read.
     */
    public static ForgeFlowingFluid.Properties SULFURIC_ACID_PROPERTIES;

    //hotspring water
    public static final RegistryObject<ForgeFlowingFluid> HOTSPRING_WATER = ModWorldFluids.FLUIDS.register("hotspring_water",
            () -> new ForgeFlowingFluid.Source(ModWorldFluids.HOTSPRING_WATER_PROPERTIES));
    public static final RegistryObject<ForgeFlowingFluid> FLOWING_HOTSPRING_WATER = ModWorldFluids.FLUIDS.register("flowing_hotspring_water",
            () -> new ForgeFlowingFluid.Flowing(ModWorldFluids.HOTSPRING_WATER_PROPERTIES));
    public static ForgeFlowingFluid.Properties HOTSPRING_WATER_PROPERTIES;

    static {
        // Properties take the RegistryObjects themselves rather than their values, so nothing is
        // resolved while the class initializes.
        SULFURIC_ACID_PROPERTIES = new ForgeFlowingFluid.Properties(
                ModFluidTypes.SULFURIC_ACID_TYPE, SULFURIC_ACID, FLOWING_SULFURIC_ACID).block(ModBlocks.SULFURIC_ACID_BLOCK);
        HOTSPRING_WATER_PROPERTIES = new ForgeFlowingFluid.Properties(
                ModFluidTypes.HOTSPRING_WATER_TYPE, HOTSPRING_WATER, FLOWING_HOTSPRING_WATER).block(ModBlocks.HOTSPRING_WATER_BLOCK);
    }

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
