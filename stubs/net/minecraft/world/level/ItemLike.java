// Stand-in for Minecraft's net.minecraft.world.level.ItemLike: plain, written from the mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
