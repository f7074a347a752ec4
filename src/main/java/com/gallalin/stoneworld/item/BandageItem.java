/*
 * A healing item whose cure is the bleeding effect when curesBleeding is true, and none (null)
 * otherwise.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.effect.ModEffects;

public class BandageItem extends HealingItem {
    public BandageItem(int healAmount, int regenSecs, boolean curesBleeding) {
        super(healAmount,regenSecs, curesBleeding ? ModEffects.BLEEDING.getHolder().get() : null);
    }
}
