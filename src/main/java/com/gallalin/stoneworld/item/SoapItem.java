package com.gallalin.stoneworld.item;

import net.minecraft.world.item.Item;

/**
 * Soap, made from sodium hydroxide and an oil source.
 */
public class SoapItem extends Item {
    public SoapItem() {
        // Default properties, so it stacks to 64 and has no durability.
        super(new Item.Properties());
    }
}
