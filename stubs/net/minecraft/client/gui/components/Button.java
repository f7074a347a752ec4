// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: plain, written from the mod's calls.
package net.minecraft.client.gui.components;

public class Button {
}
