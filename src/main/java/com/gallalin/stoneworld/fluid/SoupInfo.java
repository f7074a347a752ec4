/*
 * Catalogues the soups, pairing each display name with hunger and saturation values and a list of
 * default status effects. fromName maps a display name back to a constant, and getEffects hands
 * the effects out through EffectHelper. STRANGE_SOUP is both the fallback for unknown names and
 * the one soup whose effect is rolled on each call.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.util.EffectHelper;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * All possible soup types and their defining characteristics.
 */
public enum SoupInfo {
    STRANGE_SOUP(
            "Strange Soup",
            4,
            0.2f,
            List.of()
    ),
    MUSHROOM_SOUP(
            "Mushroom Stew",
            5,
            0.4f,
            List.of(
                    new MobEffectInstance(MobEffects.REGENERATION, Stoneworld.SEC * 15),
                    new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, Stoneworld.SEC * 10),
                    new MobEffectInstance(MobEffects.SATURATION, Stoneworld.SEC * 10)
            )
    ),
    NOODLE_SOUP(
            "Noodle Soup",
            6,
            0.6f,
            List.of(
                    new MobEffectInstance(MobEffects.MOVEMENT_SPEED, Stoneworld.SEC * 15),
                    new MobEffectInstance(MobEffects.SATURATION, Stoneworld.SEC * 10),
                    new MobEffectInstance(MobEffects.REGENERATION, Stoneworld.SEC * 5)
            )
    ),
    /**
     * An amplifier of 1 makes the first two effects level II; the rest use the default level.
     */
    RAMEN(
            "Ramen",
            8,
            1.2f,
            List.of(
                    new MobEffectInstance(MobEffects.REGENERATION, Stoneworld.MIN * 5, 1),
                    new MobEffectInstance(MobEffects.SATURATION, Stoneworld.MIN * 3, 1),
                    new MobEffectInstance(MobEffects.DAMAGE_BOOST, Stoneworld.MIN * 3),
                    new MobEffectInstance(MobEffects.DIG_SPEED, Stoneworld.MIN * 3),
                    new MobEffectInstance(MobEffects.ABSORPTION, Stoneworld.MIN * 3),
                    new MobEffectInstance(MobEffects.LUCK, Stoneworld.MIN * 3)
            )
    );

    private final String name;
    private final int hunger;
    private final float saturation;
    /**
     * getEffects passes this through EffectHelper.getNewInstance rather than returning it
     * directly.
     */
    private final List<MobEffectInstance> effects; // Default effects

    SoupInfo(String name, int hunger, float saturation, List<MobEffectInstance> effects) {
        this.name = name;
        this.hunger = hunger;
        this.saturation = saturation;
        this.effects = effects;
    }

    public String getName() {
        return name;
    }

    public int getHunger() {
        return hunger;
    }

    public float getSaturation() {
        return saturation;
    }

    public List<MobEffectInstance> getEffects() {
        // Ignores the stored empty list and returns one effect from
        // EffectHelper.getRandomEffect(30), so two calls can differ.
        if (this == STRANGE_SOUP) return List.of(EffectHelper.getRandomEffect(30));
        return EffectHelper.getNewInstance(effects);
    }

    public boolean hasEffects() {
        // Because this goes through getEffects, STRANGE_SOUP counts as having effects.
        return !getEffects().isEmpty();
    }

    public static SoupInfo fromName(String name) {
        for (SoupInfo soupInfo : values()) {
            // Exact, case-sensitive match on the display name: "Ramen" finds RAMEN, but "ramen" or
            // "NOODLE_SOUP" do not.
            if (soupInfo.getName().equals(name)) {
                return soupInfo;
            }
        }
        // A null name also lands here.
        return STRANGE_SOUP; // Fallback for unknown names
    }
}
