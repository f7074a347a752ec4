// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderer: plain, written from the mod's calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /**
     * Ignores the context; Minecraft's constructor keeps its render dispatcher and font.
     */
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    // Drawing does nothing.
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                       int packedLight) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
