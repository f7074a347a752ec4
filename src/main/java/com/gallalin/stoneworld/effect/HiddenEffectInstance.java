/*
 * Builds mob effect instances with the ambient, particle and icon flags all off, so the helper
 * effects added by other effects stay out of sight.
 */
package com.gallalin.stoneworld.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class HiddenEffectInstance extends MobEffectInstance {
    public HiddenEffectInstance(Holder<MobEffect> holder, int duration, int amplifier) {
        super(holder, duration, amplifier, false, false, false);
    }
}
