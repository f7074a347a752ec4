/*
 * Entity renderer that draws nothing, so entities bound to it are invisible.
 */
package com.gallalin.stoneworld.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class SeatRenderer extends EntityRenderer<Entity> {
    public SeatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The empty body does not call super, so the base class's name-tag drawing is skipped as well.
     */
    @Override
    public void render(Entity entity, float yaw, float partialTicks, PoseStack stack, MultiBufferSource bufferSource, int packedLight) {
    }

    @Override
    public ResourceLocation getTextureLocation(Entity entity) {
        // Returns null because this renderer never draws a texture.
        return null;
    }
}
