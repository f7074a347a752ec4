// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelLayers: plain, written from the mod's calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation POLAR_BEAR =
            new ModelLayerLocation(ResourceLocation.withDefaultNamespace("polar_bear"), "main");
}
