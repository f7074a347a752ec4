/*
 * Defines hot-spring water as a Forge fluid type. The constructor sets its physical properties and
 * bucket sounds, and initializeClient gives the client an extension that draws it with three
 * stoneworld fluid textures. Those textures are tinted with the color of the
 * ModFluids.HOTSPRING_WATER entry.
 */
package com.gallalin.stoneworld.fluid.types;

import com.gallalin.stoneworld.fluid.ModFluids;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;

public class HotspringWaterFluidType extends FluidType {

    public HotspringWaterFluidType() {
        // These numbers are raw Forge property values. canExtinguish(false) means this fluid does
        // not put out burning entities.
        super(FluidType.Properties.create()
                .density(1200)
                .viscosity(1500)
                .temperature(350)
                .canExtinguish(false)
                .rarity(Rarity.UNCOMMON)
                .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY));
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {

            // SulfuricAcidFluidType uses the same still, flowing and overlay paths, so on screen
            // only the tint below tells the two fluids apart.
            private static final ResourceLocation STILL = ResourceLocation.fromNamespaceAndPath("stoneworld", "block/fluid/fluid_still");
            private static final ResourceLocation FLOWING = ResourceLocation.fromNamespaceAndPath("stoneworld", "block/fluid/fluid_flow");
            private static final ResourceLocation OVERLAY = ResourceLocation.fromNamespaceAndPath("stoneworld", "block/fluid/fluid_overlay");
            @Override
            public ResourceLocation getStillTexture() {
                return STILL;
            }

            @Override
            public ResourceLocation getFlowingTexture() {
                return FLOWING;
            }

            @Override
            public ResourceLocation getOverlayTexture() {
                return OVERLAY;
            }

            // The color is read on every call rather than stored, so the texture tint follows the
            // fluid's current getColor value, an ARGB int.
            @Override
            public int getTintColor() {
                return ModFluids.HOTSPRING_WATER.fluid.getColor();
            }
        });
    }
}
