// Stand-in for Minecraft's net.minecraft.world.inventory.Slot: plain, written from the mod's calls.
package net.minecraft.world.inventory;

public class Slot {
}
