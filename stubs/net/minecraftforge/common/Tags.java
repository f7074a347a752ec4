// Stand-in for Forge's net.minecraftforge.common.Tags: plain, written from the mod's calls.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

// Forge's shared tags, in the common "c" namespace under the lowercase constant name.
public class Tags {
    public static class Items {
        public static final TagKey<Item> SAND = tag("sand");
        public static final TagKey<Item> GLASS_BLOCKS = tag("glass_blocks");
        public static final TagKey<Item> GLASS_PANES = tag("glass_panes");
        public static final TagKey<Item> COBBLESTONES = tag("cobblestones");

        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", name));
        }
    }
}
