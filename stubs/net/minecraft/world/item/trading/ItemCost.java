// Stand-in for Minecraft's net.minecraft.world.item.trading.ItemCost: plain, written from the mod's calls.
package net.minecraft.world.item.trading;

public class ItemCost {
}
