package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.entity.ThrownSpearEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws the thrown spear as its item, pointing along its flight.
 */
public class SpearRenderer extends EntityRenderer<ThrownSpearEntity> {
    public SpearRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ThrownSpearEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.pushPose();
        // The yaw is interpolated between the last and the current tick. Less 90 degrees lines the
        // item up with the heading.
        poseStack.mulPose(Axis.YP.rotationDegrees(Mth.lerp(partialTicks, entity.yRotO, entity.getYRot()) - 90.0F));
        // The item model points up and to the right, so a further 45 degrees lays it along the flight.
        poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.lerp(partialTicks, entity.xRotO, entity.getXRot()) - 45.0F));
        // The entity id is the seed, so one spear always draws the same.
        Minecraft.getInstance().getItemRenderer().renderStatic(entity.getItem(), ItemDisplayContext.GROUND,
                packedLight, OverlayTexture.NO_OVERLAY, poseStack, bufferSource, entity.level(), entity.getId());
        // Unlike the knife, there is no spin: the spear keeps the same pose in flight and once
        // stuck.
        poseStack.popPose();
        // Called after popPose, so the base renderer works in the untransformed pose.
        super.render(entity, yaw, partialTicks, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(ThrownSpearEntity entity) {
        // The item model brings its own texture from the block atlas.
        return ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    }
}
