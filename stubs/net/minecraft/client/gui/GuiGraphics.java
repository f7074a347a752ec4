// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: plain, written from the mod's calls.
package net.minecraft.client.gui;

public class GuiGraphics {
}
