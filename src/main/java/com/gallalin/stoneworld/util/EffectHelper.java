/*
 * Picks one status effect at random with a random duration, from a fixed mix of harmful,
 * beneficial and mod-defined effects. It also makes fresh copies of effect instances, so a
 * template can be applied again without sharing its state. getRandomEffect rebuilds its candidate
 * array on every call, giving every entry the same duration and amplifier 0. The two
 * getNewInstance overloads copy the same six properties, one for a single instance and one for
 * each element of a list.
 */
package com.gallalin.stoneworld.util;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.effect.ModEffects;

import java.util.List;
import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class EffectHelper {
    public static MobEffectInstance getRandomEffect(int maxSeconds) {
        Random random = new Random();
        // maxSeconds must be at least 0, because nextInt throws when its bound is not positive.
        // With maxSeconds 30, the seconds range over 0 to 30 inclusive before they are scaled by
        // Stoneworld.SEC.
        int time = Stoneworld.SEC * random.nextInt(maxSeconds + 1);
        MobEffectInstance[] effects = new MobEffectInstance[] {
                new MobEffectInstance(MobEffects.HUNGER, time, 0),
                new MobEffectInstance(MobEffects.CONFUSION, time, 0),
                new MobEffectInstance(MobEffects.BLINDNESS, time, 0),
                new MobEffectInstance(MobEffects.POISON, time, 0),
                new MobEffectInstance(MobEffects.WEAKNESS, time, 0),
                new MobEffectInstance(MobEffects.DIG_SLOWDOWN, time, 0),
                new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, time, 0),
                new MobEffectInstance(MobEffects.DARKNESS, time, 0),
                new MobEffectInstance(MobEffects.UNLUCK, time, 0),
                new MobEffectInstance(ModEffects.FOOD_POISONING.getHolder().get(), time, 0),
                new MobEffectInstance(ModEffects.INFECTION.getHolder().get(), time, 0),
                new MobEffectInstance(ModEffects.FEVER.getHolder().get(), time, 0),
                new MobEffectInstance(MobEffects.LUCK, time, 0),
                new MobEffectInstance(MobEffects.NIGHT_VISION, time, 0),
                new MobEffectInstance(MobEffects.ABSORPTION, time, 0),
                new MobEffectInstance(MobEffects.JUMP, time, 0),
                new MobEffectInstance(MobEffects.REGENERATION, time, 0),
                new MobEffectInstance(MobEffects.DAMAGE_BOOST, time, 0),
                new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, time, 0),
                new MobEffectInstance(MobEffects.FIRE_RESISTANCE, time, 0),
                new MobEffectInstance(MobEffects.DIG_SPEED, time, 0),
                new MobEffectInstance(MobEffects.SATURATION, time, 0),
                new MobEffectInstance(MobEffects.DOLPHINS_GRACE, time, 0),
                new MobEffectInstance(MobEffects.GLOWING, time, 0),
        };
        
        // Each of the 24 candidates has an equal 1 in 24 chance, and a second Random instance
        // picks the index.
        return effects[new Random().nextInt(effects.length)];
    }

    /**
     * Creates a new applicable instance with the same properties.
     * 
     * @param instance The template.
     * @return A new instance with the same properties as the template.
     */
    public static MobEffectInstance getNewInstance(MobEffectInstance instance) {
        // Only the effect, the duration, the amplifier and the ambient, visibility and icon flags
        // are carried into the new instance.
        return new MobEffectInstance(
            instance.getEffect(), 
            instance.getDuration(), 
            instance.getAmplifier(), 
            instance.isAmbient(), 
            instance.isVisible(), 
            instance.showIcon()
        );
    }

    public static List<MobEffectInstance> getNewInstance(List<MobEffectInstance> istances) {
        // Stream.toList returns an unmodifiable list, and an empty input gives an empty list.
        return istances.stream().map(template -> new MobEffectInstance(
            template.getEffect(), 
            template.getDuration(), 
            template.getAmplifier(), 
            template.isAmbient(), 
            template.isVisible(), 
            template.showIcon()
        )).toList();
    }
}
