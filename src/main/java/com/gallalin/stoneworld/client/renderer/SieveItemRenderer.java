/*
 * Draws a sieve's input item hovering above the block at 1.5 times its normal size. The item sinks
 * lower as the sieve's progress rises. Nothing is drawn without a level or when the input is
 * empty.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.blockentity.SieveBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SieveItemRenderer implements BlockEntityRenderer<SieveBlockEntity> {
    public SieveItemRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(SieveBlockEntity blockEntity,
                       float partialTick,
                       PoseStack poseStack,
                       MultiBufferSource bufferSource,
                       int light,
                       int overlay) {

        if (blockEntity.getLevel() == null) return;

        if (!blockEntity.hasLevel()) return;

        ItemStack stack = blockEntity.getInput();
        if (stack.isEmpty()) return;

        poseStack.pushPose();

        // Vertical offset: the item sinks as progress increases
        float progress = blockEntity.getProgress() / 16f;
        // Progress is divided by 16 and taken off 1.35. Progress 0 puts the item at 1.35 blocks, 8
        // at 0.85 and 16 at 0.35. Nothing clamps the value, so higher progress keeps lowering it.
        double yOffset = 1.35 - progress;

        // Position the item above the block
        poseStack.translate(0.5, yOffset, 0.5);

        // Scale the item up 1.5x
        poseStack.scale(1.5f, 1.5f, 1.5f);

        // Uses display context FIXED with no level and seed 0.
        Minecraft.getInstance().getItemRenderer().renderStatic(
                stack,
                ItemDisplayContext.FIXED,
                light,
                overlay,
                poseStack,
                bufferSource,
                null, // No level
                0
        );

        // Pops the only push, so the translate and scale do not affect later renderers.
        poseStack.popPose();
    }
}
