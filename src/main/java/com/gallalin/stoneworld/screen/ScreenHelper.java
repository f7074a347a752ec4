package com.gallalin.stoneworld.screen;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Drawing helpers shared by the mod's screens.
 */
public class ScreenHelper {
    /**
     * Draws the text at (x, y) without shadow; text wider than maxWidth is scaled down around its
     * left edge until it fits, narrower text is drawn at full size.
     */
    public static void drawAutoScaledString(GuiGraphics guiGraphics, Font font, Component text, int x, int y, int color, int maxWidth) {
        int width = font.width(text);
        if (width <= maxWidth) {
            guiGraphics.drawString(font, text, x, y, color, false);
            return;
        }

        // For example, text 150 wide with maxWidth 100 gives a scale of 0.667. The height shrinks
        // by the same factor.
        float scale = (float) maxWidth / width;
        guiGraphics.pose().pushPose();
        // Translating before scaling keeps (x, y) fixed, so the text shrinks toward its left edge.
        guiGraphics.pose().translate(x, y, 0);
        guiGraphics.pose().scale(scale, scale, 1.0f);
        // Drawn at 0, 0 because the pose already holds the offset.
        guiGraphics.drawString(font, text, 0, 0, color, false);
        guiGraphics.pose().popPose();
    }
}
