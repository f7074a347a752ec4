// Stand-in for Minecraft's net.minecraft.world.item.UseAnim: plain, written from the mod's calls.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    EAT,
    DRINK,
    BOW,
    SPEAR,
    BRUSH
}
