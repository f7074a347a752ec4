/*
 * Defines sulfuric acid as a Forge fluid type. Its client extension reuses the stoneworld still,
 * flowing and overlay textures and colors them with the tint of ModFluids.SULFURIC_ACID, so its
 * look differs from hot-spring water only through that color.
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

public class SulfuricAcidFluidType extends FluidType {

    public SulfuricAcidFluidType() {
        // Density 2000 and viscosity 4000 are above HotspringWaterFluidType's 1200 and 1500, which
        // makes this the heavier and more viscous of the two. Temperature, rarity, extinguishing
        // and sounds match that type.
        super(FluidType.Properties.create()
                .density(2000)
                .viscosity(4000)
                .temperature(350)
                .canExtinguish(false)
                .rarity(Rarity.UNCOMMON)
                .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY));
    }

    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {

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

            @Override
            public int getTintColor() {
                return ModFluids.SULFURIC_ACID.fluid.getColor();
            }
        });
    }
}
