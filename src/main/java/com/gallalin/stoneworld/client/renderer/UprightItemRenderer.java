/*
 * Renders the single item of a SingleStoringBlockEntity. Nothing is drawn when the block entity
 * has no level or the slot is empty. Otherwise the item is moved to the block centre, turned
 * through RenderUtils to the block's horizontal facing, halved in size and drawn in its FIXED
 * display form.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.blockentity.SingleStoringBlockEntity;
import com.gallalin.stoneworld.client.RenderUtils;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/**
 * Draws the single stored item standing upright in the middle of its block, turned to the block's
 * horizontal facing, as it hangs on the drying rack.
 */
public class UprightItemRenderer implements BlockEntityRenderer<SingleStoringBlockEntity> {
    public UprightItemRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(SingleStoringBlockEntity blockEntity,
                       float partialTick,
                       PoseStack poseStack,
                       MultiBufferSource bufferSource,
                       int light,
                       int overlay) {

        if (!blockEntity.hasLevel()) return;

        ItemStack stack = blockEntity.getItem();
        if (stack.isEmpty()) return;

        poseStack.pushPose();

        // Centered in the block, half way up.
        poseStack.translate(0.5, 0.5, 0.5);

        // getValue throws if the block state has no HORIZONTAL_FACING property, so this renderer
        // fits only blocks that have it.
        Direction facing = blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);
        RenderUtils.rotateUprightItemByFacing(poseStack, facing);

        // The scale is applied after the translation and rotation, so the item shrinks about the
        // block centre: a one-block-wide item ends up spanning 0.25 to 0.75.
        poseStack.scale(0.5f, 0.5f, 0.5f);

        // Drawn with no level and a fixed seed of 0, so the model is chosen without any world
        // context.
        Minecraft.getInstance().getItemRenderer().renderStatic(
                stack,
                ItemDisplayContext.FIXED,
                light,
                overlay,
                poseStack,
                bufferSource,
                null,
                0
        );

        // Pops the pose pushed above, so later renderers get the matrix back unchanged.
        poseStack.popPose();
    }
}
