// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: plain, written from the mod's calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
