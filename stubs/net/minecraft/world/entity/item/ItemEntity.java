// Stand-in for Minecraft's net.minecraft.world.entity.item.ItemEntity: plain, written from the mod's calls.
package net.minecraft.world.entity.item;

public class ItemEntity {
}
