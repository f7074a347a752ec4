/*
 * Builds effect instances with duration -1, which MobEffectInstance treats as infinite, so they
 * last until removed; the shorter constructor fixes the amplifier at 0.
 */
package com.gallalin.stoneworld.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class InfiniteEffectInstance extends MobEffectInstance {
    public InfiniteEffectInstance(Holder<MobEffect> effect, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        super(effect, -1, amplifier, ambient, visible, showIcon);
    }

    public InfiniteEffectInstance(Holder<MobEffect> effect, boolean ambient, boolean visible, boolean showIcon) {
        this(effect, 0, ambient, visible, showIcon);
    }
}
