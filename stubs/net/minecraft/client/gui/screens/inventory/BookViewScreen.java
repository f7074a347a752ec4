// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.BookViewScreen: plain, written from the mod's calls.
package net.minecraft.client.gui.screens.inventory;

public class BookViewScreen {
}
