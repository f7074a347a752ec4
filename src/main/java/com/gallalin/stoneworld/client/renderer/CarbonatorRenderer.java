/*
 * Draws a water carbonator's drum as a separate baked model that spins around the block's centre.
 * Each frame the block's facing picks both the drum model variant and the spin axis, and the
 * entity supplies the angle for that frame. All pose changes happen inside one push/pop pair, so
 * the stack is back as it was when the method returns.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.block.GrinderBlock;
import com.gallalin.stoneworld.blockentity.WaterCarbonatorEntity;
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

public class CarbonatorRenderer implements BlockEntityRenderer<WaterCarbonatorEntity> {
    public CarbonatorRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(WaterCarbonatorEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        BlockState state = entity.getBlockState();
        // The facing is read through GrinderBlock's FACING property, so the carbonator's block
        // state must hold that same property or getValue throws.
        Direction facing = state.getValue(GrinderBlock.FACING);

        BakedModel drumModel = getDrumModel(facing);
        // Angle in degrees for this frame, taken from the entity using the partial tick.
        float rotation = entity.getRotationAngle(partialTicks);

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();

        // Render the drum
        poseStack.pushPose();

        // Translate to block center
        poseStack.translate(0.5, 0.5, 0.5);

        // Rotation logic
        if (facing == Direction.NORTH || facing == Direction.SOUTH) {
            // North/south drums turn around X and every other facing around Z. The translate to
            // (0.5, 0.5, 0.5) before the turn and the translate back after it make the pivot the
            // block centre instead of its corner.
            poseStack.mulPose(Axis.XP.rotationDegrees(rotation));
        } else {
            poseStack.mulPose(Axis.ZP.rotationDegrees(rotation));
        }

        // Return to block origin
        poseStack.translate(-0.5, -0.5, -0.5);

        // Render the drum
        blockRenderer.getModelRenderer().renderModel(
                poseStack.last(),
                buffer.getBuffer(RenderType.solid()),
                null,
                drumModel,
                1.0F, 1.0F, 1.0F,
                light, overlay
        );

        // Pops the push made before the drum, so the rotation does not carry over to later
        // renderers.
        poseStack.popPose();

    }

    /**
     * Builds the variant name from the facing. For example, EAST gives model
     * stoneworld:rotating_drum with variant "facing=east", which must exist among the loaded
     * models.
     */
    private BakedModel getDrumModel(Direction facing) {
        // Get the drum model for the current facing
        ModelResourceLocation wheelModelLocation = new ModelResourceLocation(
                ResourceLocation.fromNamespaceAndPath("stoneworld", "rotating_drum"), "facing=" + facing.getName()
        );
        return Minecraft.getInstance().getModelManager().getModel(wheelModelLocation);
    }

}
