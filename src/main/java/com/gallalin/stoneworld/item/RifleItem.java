/*
 * Defines a FirearmItem whose tier comes from the caller and whose other four settings are fixed.
 */
package com.gallalin.stoneworld.item;

import net.minecraft.world.item.Tier;

public class RifleItem extends FirearmItem {
    public RifleItem(Tier tier) {
        super(tier, 3.0f, 0.02f, 2.5f, 60);
    }
}
