// Stand-in for Minecraft's net.minecraft.client.gui.screens.MenuScreens: plain, written from the mod's calls.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

// Screen constructors by menu type; the host looks one up when a menu opens on the client.
public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type,
                                                                                   ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    // The client's part of opening a menu (Forge: with the extra data the server wrote): the type
    // builds the client's copy of the menu, the screen registered for the type is made and shown.
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId,
                                                                Component title, RegistryFriendlyByteBuf extraData) {
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        // With no screen for the type this returns silently, where Minecraft logs a warning.
        if (constructor == null) {
            return;
        }
        Inventory inventory = minecraft.player.getInventory();
        // Unlike Minecraft, the player's containerMenu is not set to the new menu.
        minecraft.setScreen(constructor.create(type.create(containerId, inventory, extraData), inventory, title));
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
