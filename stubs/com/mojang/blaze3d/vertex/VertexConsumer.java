// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: plain, written from the mod's calls.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
