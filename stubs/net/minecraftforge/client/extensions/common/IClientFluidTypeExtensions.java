// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions: plain, written from the mod's calls.
package net.minecraftforge.client.extensions.common;

import net.minecraft.resources.ResourceLocation;

// How a fluid type is drawn: its textures and tint (ARGB). Nothing is drawn here; the values are only kept.
public interface IClientFluidTypeExtensions {
    default ResourceLocation getStillTexture() { return null; }

    default ResourceLocation getFlowingTexture() { return null; }

    default ResourceLocation getOverlayTexture() { return null; }

    default int getTintColor() { return 0xFFFFFFFF; }
}
