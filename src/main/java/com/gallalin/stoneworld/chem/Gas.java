/*
 * Gas types, each with a display colour, a damage per tick and a list of potion effects; isHarmful
 * is true when the damage is positive or the list is non-empty.
 */
package com.gallalin.stoneworld.chem;

import com.gallalin.stoneworld.Stoneworld;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public enum Gas {
    CARBON_DIOXIDE(0xFFCCCCCC),

    SULFUR_VAPOR(0x88DAF5AB),

    /**
     * Effect duration is Stoneworld.SEC times 5 at amplifier 0, and getMobEffects returns these
     * same stored instances on every call.
     */
    HYDROGEN_SULFIDE(
            6.0f,
            List.of(new MobEffectInstance(MobEffects.CONFUSION, Stoneworld.SEC*5, 0)),
            0xFF82ECCE
    ),

    HYDROGEN_CHLORIDE(
            3.0f,
            List.of(new MobEffectInstance(MobEffects.BLINDNESS, Stoneworld.SEC*5, 0)),
            0xFFE0FFE0
    ),

    TOXIC_AMINE_VAPOR(
            1.0f,
            List.of(
                    new MobEffectInstance(MobEffects.POISON, Stoneworld.SEC*5, 0),
                    new MobEffectInstance(MobEffects.CONFUSION, Stoneworld.SEC*5, 0)
            ),
            0xFF7EBF73
    );

    private final float damagePerTick;
    private final List<MobEffectInstance> mobEffects;
    private final int color;

    /**
     * The colour-only constructor gives zero damage and no effects, so CARBON_DIOXIDE and
     * SULFUR_VAPOR report isHarmful as false.
     */
    Gas(int color) {
        this(0.0f, List.of(), color);
    }

    Gas(float damagePerTick, List<MobEffectInstance> mobEffects, int color) {
        this.damagePerTick = damagePerTick;
        this.mobEffects = mobEffects;
        this.color = color;
    }

    public float getDamagePerTick() {
        return damagePerTick;
    }

    public List<MobEffectInstance> getMobEffects() {
        return mobEffects;
    }

    public boolean hasMobEffects() {
        return !mobEffects.isEmpty();
    }

    public int getColor() {
        return color;
    }

    public boolean isHarmful() {
        return getDamagePerTick() > 0 || hasMobEffects();
    }

}
