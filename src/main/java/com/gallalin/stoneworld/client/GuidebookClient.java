package com.gallalin.stoneworld.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.network.chat.Component;

/**
 * Client side of the guidebook. The book screen is opened here rather than in GuidebookItem, so
 * the item class names no client class and still loads on a dedicated server.
 */
public class GuidebookClient {

    public static void openBook(List<Component> pages) {
        Minecraft.getInstance().setScreen(new BookViewScreen(new BookViewScreen.BookAccess(pages)));
    }
}
