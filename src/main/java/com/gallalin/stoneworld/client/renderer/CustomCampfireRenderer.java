/*
 * Draws up to four cooking items lying flat above a campfire, one in each quadrant. While the fire
 * is lit it also spawns cooking particles for each occupied slot. The particles are spawned from
 * inside the render call, so this happens once for every frame that draws the block, not once per
 * game tick. The level is needed for both the particles and the item render, so nothing happens
 * without it.
 */
package com.gallalin.stoneworld.client.renderer;

import com.gallalin.stoneworld.blockentity.CustomCampfireBlockEntity;
import com.gallalin.stoneworld.util.ParticleHelper;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class CustomCampfireRenderer implements BlockEntityRenderer<CustomCampfireBlockEntity> {

    public CustomCampfireRenderer(BlockEntityRendererProvider.Context pContext) {
    }

    @Override
    public void render(CustomCampfireBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int combinedLight, int combinedOverlay) {
        if (blockEntity.getLevel() == null) return;


        // The slot count comes from the block entity. The switch only sets positions for slots 0
        // to 3, so any higher slot would keep a zero offset and zero angle and be drawn at the
        // centre.
        for (int i = 0; i < blockEntity.getCookSlotCount(); ++i) {
            ItemStack itemstack = blockEntity.getItem(i);
            if (!itemstack.isEmpty()) {
                // Set up space to draw the items
                poseStack.pushPose();

                // Move above the campfire and scale the items down
                float yOffset = 0.45f;
                // The translate comes before the scale, so the later slot offset of 1.0 is shrunk
                // to 0.3 blocks. Slot 0, for example, ends up at (0.2, 0.45, 0.2) in block space.
                poseStack.translate(0.5f, yOffset, 0.5f);
                poseStack.scale(0.3f, 0.3f, 0.3f);

                float offset = 1.0f;

                float xOffset = 0.0f;
                float zOffset = 0.0f;
                float angle = 0.0f;
                // Each slot gets its own corner and its own turn about Y, so the four items point
                // different ways around the fire.
                switch (i) {
                    case 0 -> {xOffset = -offset; zOffset = -offset; angle = 90f;}
                    case 1 -> {xOffset = offset; zOffset = -offset; angle = 0f;}
                    case 2 -> {xOffset = -offset; zOffset = offset; angle = 180f;}
                    case 3 -> {xOffset = offset; zOffset = offset; angle = 270f;}
                }

                // Spawn particles for slot
                if (!itemstack.isEmpty() && blockEntity.isLit()) {
                    // The helper receives the unscaled offsets (plus or minus 1.0) and the 0.45
                    // height, together with the slot index.
                    ParticleHelper.spawnItemCookingParticles(blockEntity.getLevel(), blockEntity.getBlockPos(), i, xOffset, yOffset, zOffset);
                }

                // Shift to the slot location
                poseStack.translate(xOffset, 0.0f, zOffset);

                poseStack.mulPose(Axis.YP.rotationDegrees(angle));
                // A 90 degree turn about X, applied after the Y turn, lays the item flat.
                poseStack.mulPose(Axis.XP.rotationDegrees(90f));


                // Draws with display context NONE and seed 0, passing the block entity's level.
                Minecraft.getInstance().getItemRenderer().renderStatic(
                        itemstack, ItemDisplayContext.NONE,
                        combinedLight, combinedOverlay, poseStack, bufferSource,
                        blockEntity.getLevel(), 0
                );

                // Go back
                poseStack.popPose();
            }
        }
    }

    /**
     * Returning true asks the game to draw this renderer even when the block itself is outside the
     * view.
     */
    @Override
    public boolean shouldRenderOffScreen(CustomCampfireBlockEntity blockEntity) { return true; }
}
