/*
 * An effect instance carrying a chance that decides, on each roll, whether it applies.
 */
package com.gallalin.stoneworld.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class PossibleEffectInstance extends MobEffectInstance {
    private final float chance;

    public PossibleEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, float chance) {
        super(effect, duration, amplifier);
        this.chance = chance;
    }

    public boolean triggers() {
        // Math.random is in [0, 1), so chance 0.25 passes about a quarter of the time, 0 never and
        // 1 always.
        return Math.random() < chance;
    }

    public PossibleEffectInstance copy() {
        return new PossibleEffectInstance(getEffect(), getDuration(), getAmplifier(), chance);
    }
}
