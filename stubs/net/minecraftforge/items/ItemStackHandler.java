// Stand-in for Forge's net.minecraftforge.items.ItemStackHandler: plain, written from the mod's calls.
package net.minecraftforge.items;

public class ItemStackHandler {
}
