/*
 * Draws the single item stored in a block lying flat on the floor at the block centre. It uses the
 * shared flat-item rotation helper so the item lines up with the block's horizontal facing. The
 * item is drawn at half size.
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

public class FloorItemRenderer implements BlockEntityRenderer<SingleStoringBlockEntity> {
    public FloorItemRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(SingleStoringBlockEntity blockEntity,
                       float partialTick,
                       PoseStack poseStack,
                       MultiBufferSource bufferSource,
                       int light,
                       int overlay) {

        // Both level checks return early for an entity with no level attached, and an empty stack
        // returns before any pose is pushed.
        if (blockEntity.getLevel() == null) return;

        if (!blockEntity.hasLevel()) return;

        ItemStack stack = blockEntity.getItem();
        if (stack.isEmpty()) return;

        poseStack.pushPose();

        // Y stays at 0, so the item lies at floor height, not at mid-block.
        poseStack.translate(0.5, 0.0, 0.5);

        // The block state must have HORIZONTAL_FACING, or getValue throws.
        Direction facing = blockEntity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING);

        // The helper first turns 90 degrees about X to lay the item down, then turns about the new
        // Z by the facing (north 0, east 90, south 180, west 270).
        RenderUtils.rotateFlatItemByFacing(poseStack, facing);

        // After the X turn, local X and Y span the item's face and local Z is its thickness. So
        // this halves the width and height but keeps the thickness.
        poseStack.scale(0.5f, 0.5f, 1.0f); // scale down to look nicer

        // Uses display context FIXED with no level and seed 0.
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

        poseStack.popPose();
    }
}
