/*
 * Draws a grinder's wheel and hand crank as separate models, each drawn only when the block entity
 * reports it present. Both turn about the block centre on X for north/south facings and on Z
 * otherwise, each by its own angle from the entity. The wheel model is picked by the entity's
 * tier, and each part sits in its own push/pop inside an outer pair.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.block.GrinderBlock;
import com.gallalin.stoneworld.blockentity.GrinderBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class GrinderRenderer implements BlockEntityRenderer<GrinderBlockEntity> {
    public GrinderRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(GrinderBlockEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        BlockState state = entity.getBlockState();
        Direction facing = state.getValue(GrinderBlock.FACING);

        // The tier string is appended to "grinding_wheel_" as-is. Both models are looked up even
        // when the part is absent.
        BakedModel wheelModel = getWheelModel(facing, entity.getWheelTier());
        BakedModel crankModel = getCrankModel(facing);
        float wheelRotation = entity.getWheelRotationAngle(partialTicks);
        // The wheel and crank have separate angles, so they can spin at different rates.
        float crankRotation = entity.getCrankRotationAngle(partialTicks);

        poseStack.pushPose();

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();

        // Render the wheel if the block entity has one
        if (entity.hasWheel()) {
            poseStack.pushPose();

            // Translate to block center
            poseStack.translate(0.5, 0.5, 0.5);

            // Rotation logic
            if (facing == Direction.NORTH || facing == Direction.SOUTH) {
                // North/south grinders turn the wheel about X and all other facings about Z. The
                // centre translates on either side make the block centre the pivot.
                poseStack.mulPose(Axis.XP.rotationDegrees(wheelRotation));
            } else {
                poseStack.mulPose(Axis.ZP.rotationDegrees(wheelRotation));
            }

            // Return to block origin
            poseStack.translate(-0.5, -0.5, -0.5);

            // Render the wheel
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    buffer.getBuffer(RenderType.solid()),
                    null,
                    wheelModel,
                    1.0F, 1.0F, 1.0F,
                    light, overlay
            );

            // Pops only the wheel's transforms, so the crank starts from the outer pose.
            poseStack.popPose();
        }

        // Render the crank if the block entity has one
        if (entity.hasCrank()) {
            poseStack.pushPose();

            // Translate to block center
            poseStack.translate(0.5, 0.5, 0.5);

            // Rotation logic
            if (facing == Direction.NORTH || facing == Direction.SOUTH) {
                // The crank uses the same centre pivot and axis choice as the wheel, with
                // crankRotation.
                poseStack.mulPose(Axis.XP.rotationDegrees(crankRotation));
            } else {
                poseStack.mulPose(Axis.ZP.rotationDegrees(crankRotation));
            }

            // Return to block origin
            poseStack.translate(-0.5, -0.5, -0.5);

            // Render the crank
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    buffer.getBuffer(RenderType.solid()),
                    null,
                    crankModel,
                    1.0F, 1.0F, 1.0F,
                    light, overlay
            );

            poseStack.popPose();
        }

        // Closes the outer push, leaving the stack as it was on entry.
        poseStack.popPose();

    }

    /**
     * The resource path is built from the tier and the variant from the facing. For example, WEST
     * gives "facing=west".
     */
    private BakedModel getWheelModel(Direction facing, String tier) {
        // Get the model for the current tier
        ModelResourceLocation wheelModelLocation = new ModelResourceLocation(
                ResourceLocation.fromNamespaceAndPath("stoneworld", "grinding_wheel_" + tier), "facing=" + facing.getName()
        );
        return Minecraft.getInstance().getModelManager().getModel(wheelModelLocation);
    }

    /**
     * Loads hand_crank2; the disk generator uses hand_crank instead.
     */
    private BakedModel getCrankModel(Direction facing) {
        ModelResourceLocation crankModelLocation = new ModelResourceLocation(
                ResourceLocation.fromNamespaceAndPath("stoneworld", "hand_crank2"), "facing=" + facing.getName()
        );
        return Minecraft.getInstance().getModelManager().getModel(crankModelLocation);
    }
}
