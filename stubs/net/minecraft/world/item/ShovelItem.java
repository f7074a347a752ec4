// Stand-in for Minecraft's net.minecraft.world.item.ShovelItem: plain, written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

// A digger for the blocks tagged minecraft:mineable/shovel.
public class ShovelItem extends DiggerItem {
    /**
     * There is no useOn here; the real shovel turns grass and similar blocks into paths.
     */
    public ShovelItem(Tier tier, Properties properties) {
        super(tier, TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace("mineable/shovel")), properties);
    }
}
