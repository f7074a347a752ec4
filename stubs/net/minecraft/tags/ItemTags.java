// Stand-in for Minecraft's net.minecraft.tags.ItemTags: plain, written from the mod's calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

// The vanilla item tag keys the mod names; members come from data/minecraft/tags/item/.
public class ItemTags {
    public static final TagKey<Item> LEAVES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("leaves"));
}
