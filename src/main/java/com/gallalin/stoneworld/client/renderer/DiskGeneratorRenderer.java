/*
 * Draws an optional disk and an optional hand crank for a multi-block disk generator. Each model
 * spins on its own angle about a horizontal axis chosen by the facing. Only the BASE part of the
 * structure draws anything, so the models appear once. Each model gets its own push/pop inside an
 * outer pair, so the disk's transforms never reach the crank.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.block.DiskGeneratorBlock;
import com.gallalin.stoneworld.block.multiblock.OneByTwoByTwoBlock;
import com.gallalin.stoneworld.blockentity.DiskGeneratorBlockEntity;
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

public class DiskGeneratorRenderer implements BlockEntityRenderer<DiskGeneratorBlockEntity> {
    public DiskGeneratorRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void render(DiskGeneratorBlockEntity entity, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {

        BlockState state = entity.getBlockState();

        // Only render disk at the base of the block (to avoid rendering it multiple times for a multi-block structure)
        if (state.getValue(DiskGeneratorBlock.PART) != OneByTwoByTwoBlock.Part.BASE) return;

        Direction facing = state.getValue(DiskGeneratorBlock.FACING);

        // Both models are looked up every frame, even if the matching part is absent and never
        // drawn.
        BakedModel diskModel = getDiskModel(facing);
        BakedModel crankModel = getCrankModel(facing);

        // The disk and crank have separate angles, so they can turn at different speeds.
        float diskRotation = entity.getDiskRotationAngle(partialTicks);
        float crankRotation = entity.getCrankRotationAngle(partialTicks);

        poseStack.pushPose();

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();

        // Render the disk if the block entity has one
        if (entity.hasDisk()) {
            poseStack.pushPose();

            // Translate to the disk axis, accounting for possible block rotation
            poseStack.translate(0.0, 1.25f - 0.21875f, 0.0);

            // The pivot stays on the block's origin corner for NORTH and WEST. SOUTH moves it one
            // block along Z and EAST one block along X. For the disk, the pivot height is 1.25 -
            // 0.21875 = 1.03125 blocks. Because nothing translates back after the rotation, the
            // disk model's coordinates are measured from this pivot.
            if (facing == Direction.SOUTH) {
                poseStack.translate(0, 0, 1);
            }
            else if (facing == Direction.EAST) {
                poseStack.translate(1, 0, 0);
            }

            // Rotation logic
            if (facing == Direction.NORTH || facing == Direction.SOUTH) {
                // North/south generators turn the disk about X; every other facing turns it about
                // Z.
                poseStack.mulPose(Axis.XP.rotationDegrees(diskRotation));
            } else {
                poseStack.mulPose(Axis.ZP.rotationDegrees(diskRotation));
            }

            // Render the disk
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    buffer.getBuffer(RenderType.solid()),
                    null,
                    diskModel,
                    1.0F, 1.0F, 1.0F,
                    light, overlay
            );

            // Pops only the disk's transforms, so the crank starts again from the outer pose.
            poseStack.popPose();
        }

        // Render the crank if the block entity has one
        if (entity.hasCrank()) {
            poseStack.pushPose();

            // Translate to the crank axis, accounting for possible block rotation
            poseStack.translate(0.0, 1.0f + 0.0625f, 0.0);

            // The crank uses the same corner shift by facing as the disk, but its pivot sits at
            // 1.0625 blocks up, slightly higher than the disk's 1.03125.
            if (facing == Direction.SOUTH) {
                poseStack.translate(0, 0, 1);
            }
            else if (facing == Direction.EAST) {
                poseStack.translate(1, 0, 0);
            }

            // Rotation logic
            if (facing == Direction.NORTH || facing == Direction.SOUTH) {
                // The crank turns on the same axis choice as the disk, but by its own
                // crankRotation.
                poseStack.mulPose(Axis.XP.rotationDegrees(crankRotation));
            } else {
                poseStack.mulPose(Axis.ZP.rotationDegrees(crankRotation));
            }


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

        // Closes the outer push made before either part was drawn.
        poseStack.popPose();
    }

    /**
     * The variant name comes from the facing name, for example stoneworld:disk with
     * "facing=north".
     */
    private BakedModel getDiskModel(Direction facing) {
        ModelResourceLocation diskModelLocation = new ModelResourceLocation(
                ResourceLocation.fromNamespaceAndPath("stoneworld", "disk"  ), "facing=" + facing.getName()
        );
        return Minecraft.getInstance().getModelManager().getModel(diskModelLocation);
    }

    /**
     * Uses the hand_crank model; the grinder uses a different crank model, hand_crank2.
     */
    private BakedModel getCrankModel(Direction facing) {
        ModelResourceLocation crankModelLocation = new ModelResourceLocation(
                ResourceLocation.fromNamespaceAndPath("stoneworld", "hand_crank"), "facing=" + facing.getName()
        );
        return Minecraft.getInstance().getModelManager().getModel(crankModelLocation);
    }
}
