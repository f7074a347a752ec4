/*
 * Draws up to three fluid layers in a mixer, each from its own baked model and tinted with that
 * slot's content colour. The models are pushed straight into the solid buffer quad by quad instead
 * of going through the block model renderer, so the colour can be applied as a multiplier. No
 * transforms are applied, so each model is drawn in block space as baked.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.blockentity.FluidMixerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FluidMixerRenderer implements BlockEntityRenderer<FluidMixerBlockEntity> {
    public FluidMixerRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(FluidMixerBlockEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {

        BlockState state = entity.getBlockState();

        Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);

        poseStack.pushPose();

        // Slots are numbered from 1 to 3, inclusive. The same number picks the model name,
        // mixer_fluid1 to mixer_fluid3.
        for (int i = 1; i <= 3; i++) {
            if (entity.hasFluid(i)) {
                BakedModel fluidModel = getFluidModel(facing, i);
                // The colour is taken as a packed 0xRRGGBB int; renderColoredQuads ignores any
                // higher bits.
                int fluidColor = entity.getContentColor(i);
                poseStack.pushPose();
                renderModelWithColor(poseStack, buffer, fluidModel, fluidColor, light, overlay);
                poseStack.popPose();
            }
        }
        poseStack.popPose();
    }

    private void renderColoredQuads(PoseStack poseStack, List<BakedQuad> quads, int color,
                                    VertexConsumer consumer, int light, int overlay) {
        // Unpacks the channels to 0 to 1. For example, 0x3F76E4 gives r = 63/255 ≈ 0.247, g =
        // 118/255 ≈ 0.463 and b = 228/255 ≈ 0.894. Alpha is always written as 1.0.
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        PoseStack.Pose pose = poseStack.last();

        for (BakedQuad quad : quads) {
            // Every quad is written with the same tint, light and overlay, using the current top
            // pose.
            consumer.putBulkData(pose, quad, r, g, b, 1.0f, light, overlay, false);
        }
    }

    private void renderModelWithColor(PoseStack poseStack, MultiBufferSource buffer, BakedModel model, int color, int light, int overlay) {
        // The solid render type has no blending, so the fluids are drawn fully opaque.
        VertexConsumer consumer = buffer.getBuffer(RenderType.solid());

        // All sides
        for (Direction direction : Direction.values()) {
            // Quads are fetched for each of the six faces with a null block state and a new random
            // source each time.
            List<BakedQuad> quads = model.getQuads(null, direction, RandomSource.create());
            renderColoredQuads(poseStack, quads, color, consumer, light, overlay);
        }

        // The direction-null call adds the quads that are not tied to any face; without it those
        // parts of the model would be missing.
        List<BakedQuad> quads = model.getQuads(null, null, RandomSource.create());
        renderColoredQuads(poseStack, quads, color, consumer, light, overlay);
    }

    /**
     * For example, slot 2 facing south loads stoneworld:mixer_fluid2 with variant "facing=south".
     */
    private BakedModel getFluidModel(Direction facing, int number) {
        ModelResourceLocation fluidModelLocation = new ModelResourceLocation(
                ResourceLocation.fromNamespaceAndPath("stoneworld", "mixer_fluid" + number), "facing=" + facing.getName()
        );
        return Minecraft.getInstance().getModelManager().getModel(fluidModelLocation);
    }

}
