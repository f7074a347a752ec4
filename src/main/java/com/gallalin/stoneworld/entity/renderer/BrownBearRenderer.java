/*
 * Renders the brown bear with the vanilla polar bear model layer and a texture from the mod, so
 * the bear's shape and posing come from the polar bear model.
 */
package com.gallalin.stoneworld.entity.renderer;

import com.gallalin.stoneworld.entity.BrownBearEntity;

import net.minecraft.client.model.PolarBearModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the brown bear with the polar bear's model and the mod's brown bear texture.
 */
public class BrownBearRenderer extends MobRenderer<BrownBearEntity, PolarBearModel<BrownBearEntity>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/entity/brown_bear.png");

    public BrownBearRenderer(EntityRendererProvider.Context context) {
        // 0.9 is the shadow radius in blocks.
        super(context, new PolarBearModel<>(context.bakeLayer(ModelLayers.POLAR_BEAR)), 0.9f);
    }

    @Override
    public ResourceLocation getTextureLocation(BrownBearEntity entity) {
        // Every bear uses this one texture, whatever its state or age.
        return TEXTURE;
    }
}
