// Stand-in for Minecraft's net.minecraft.world.inventory.MenuType: plain, written from the mod's calls.
package net.minecraft.world.inventory;

public class MenuType<T> {
}
