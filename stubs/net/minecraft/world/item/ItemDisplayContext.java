// Stand-in for Minecraft's net.minecraft.world.item.ItemDisplayContext: plain, written from the mod's calls.
package net.minecraft.world.item;

/**
 * Holds three values; the real enum also has the hand, head and GUI contexts.
 */
public enum ItemDisplayContext {
    NONE,
    GROUND,
    FIXED
}
