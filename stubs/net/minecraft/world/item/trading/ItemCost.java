// Stand-in for Minecraft's net.minecraft.world.item.trading.ItemCost: plain, written from the mod's calls.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

// What a trade asks for: a count of one item.
public record ItemCost(Item item, int count) {
    public ItemCost(ItemLike item, int count) {
        this(item.asItem(), count);
    }
}
