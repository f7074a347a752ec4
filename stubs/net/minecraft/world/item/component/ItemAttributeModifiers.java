// Stand-in for Minecraft's net.minecraft.world.item.component.ItemAttributeModifiers: plain, written from the mod's calls.
package net.minecraft.world.item.component;

public class ItemAttributeModifiers {
}
