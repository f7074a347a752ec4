// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: plain, written from the mod's calls.
package com.mojang.blaze3d.platform;

/**
 * Fixed size and scale, unlike Minecraft's window, which resizes.
 */
public class Window {
    private final int width;
    private final int height;
    private final double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    public int getGuiScaledWidth() {
        return (int) Math.ceil(width / guiScale);
    }

    public int getGuiScaledHeight() {
        return (int) Math.ceil(height / guiScale);
    }
}
