// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: plain, written from the mod's calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

// Vertices go nowhere: drawing does nothing.
public interface VertexConsumer {
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, float alpha,
                             int packedLight, int packedOverlay, boolean readExistingColor) {
    }
}
