// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: plain, written from the mod's calls.
package net.minecraft.client.gui.screens;

public class MenuScreens {
}
