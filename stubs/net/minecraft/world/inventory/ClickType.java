// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType: plain, written from the mod's calls.
package net.minecraft.world.inventory;

/**
 * Only three of Minecraft's seven click types.
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    THROW
}
