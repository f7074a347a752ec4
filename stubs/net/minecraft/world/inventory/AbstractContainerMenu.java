// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu: plain, written from the mod's calls.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
}
