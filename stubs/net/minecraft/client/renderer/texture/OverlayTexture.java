// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture: plain, written from the mod's calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    // Overlay coordinates packed as u | v << 16: u = 0 (no hurt tint), v = 10 (no white flash).
    public static final int NO_OVERLAY = 10 << 16;
}
