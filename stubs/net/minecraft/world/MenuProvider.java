// Stand-in for Minecraft's net.minecraft.world.MenuProvider: plain, written from the mod's calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

// Something that opens a menu, with the title shown on its screen.
public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
