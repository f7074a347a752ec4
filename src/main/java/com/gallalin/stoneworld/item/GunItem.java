/*
 * A firearm built from the given tier with fixed stat values.
 */
package com.gallalin.stoneworld.item;

import net.minecraft.world.item.Tier;

public class GunItem extends FirearmItem {

    public GunItem(Tier tier) {
        super(tier, 1.5f, 0.1f, 1.5f, 20);
    }

}
