/*
 * Catalogue of drinks as enum constants, each holding a thirst amount, a hunger amount, a
 * saturation value, effects to grant and effects to strip. Thirst and effect durations are both
 * written with the MIN and SEC constants. Constants built with the four-argument constructor get
 * an empty removal list. getEffects hands callers instances built from the stored templates
 * through PossibleEffectInstance.copy or EffectHelper.getNewInstance, not the stored list itself.
 * getWithName turns a text name into a constant.
 */
package com.gallalin.stoneworld.nutrition;

import com.gallalin.stoneworld.effect.HiddenEffectInstance;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.effect.PossibleEffectInstance;
import com.gallalin.stoneworld.util.EffectHelper;

import java.util.List;
import java.util.Locale;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

import static com.gallalin.stoneworld.Stoneworld.MIN;
import static com.gallalin.stoneworld.Stoneworld.SEC;
import static net.minecraft.world.effect.MobEffects.*;

public enum DrinkInfo {

    // Basic drinks
    WATER(2 * MIN, 0, 0.2F, List.of(
            new PossibleEffectInstance(HUNGER, 30 * SEC, 0, 0.6F),
            new PossibleEffectInstance(POISON, 15 * SEC, 0, 0.2F)
    )),
    /**
     * No effects and no removals, so hasEffects and removesEffects are false; isNourishing is
     * still true through thirst, as long as MIN is positive.
     */
    FILTERED_WATER(2 * MIN, 0, 0.25F, List.of()),
    DISTILLED_WATER(2 * MIN, 0, 0.15F, List.of(
            new PossibleEffectInstance(WEAKNESS, 20 * SEC, 0, 0.2F)
    )),
    /**
     * The effect comes from the mod's HYDRATION holder, which is resolved while the enum
     * initialises, so ModEffects must be loadable by then.
     */
    CARBONATED_WATER(2 * MIN, 0, 0.25F, List.of(
            new MobEffectInstance(ModEffects.HYDRATION.getHolder().get(), 2 * MIN, 0)
    )),

    // Milk, juices and fermented drinks
    MILK(1 * MIN, 2, 0.3F, List.of(
            new MobEffectInstance(REGENERATION, 5 * SEC, 0)), List.of(CONFUSION.get())
    ),
    GRAPE_JUICE(90 * SEC, 2, 0.4F, List.of(
            new MobEffectInstance(ABSORPTION, 10 * SEC, 0)
    )),
    APPLE_JUICE(90 * SEC, 2, 0.3F, List.of(
            new MobEffectInstance(REGENERATION, 5 * SEC, 0)
    )),
    /**
     * The alcoholic drinks share one pattern: a short thirst value, hunger 1, low saturation and a
     * CONFUSION effect that outlasts the buff. For example, WINE gives CONFUSION for 1 MIN but
     * DAMAGE_BOOST for only 20 SEC.
     */
    WINE(30 * SEC, 1, 0.1F, List.of(
            new MobEffectInstance(CONFUSION, 1 * MIN, 0),
            new MobEffectInstance(DAMAGE_BOOST, 20 * SEC, 0)
    )),
    CIDER(30 * SEC, 1, 0.2F, List.of(
            new MobEffectInstance(CONFUSION, 1 * MIN, 0),
            new MobEffectInstance(MOVEMENT_SPEED, 20 * SEC, 0)
    )),
    BEER(30 * SEC, 1, 0.2F, List.of(
            new MobEffectInstance(CONFUSION, 1 * MIN, 0),
            new MobEffectInstance(HEALTH_BOOST, 20 * SEC, 0)
    )),
    MEAD(30 * SEC, 1, 0.2F, List.of(
            new MobEffectInstance(CONFUSION, 1 * MIN, 0),
            new MobEffectInstance(DAMAGE_BOOST, 20 * SEC, 0),
            new MobEffectInstance(HEALTH_BOOST, 20 * SEC, 0)
    )),
    WHISKEY(25 * SEC, 1, 0.15F, List.of(
            new MobEffectInstance(CONFUSION, 90 * SEC, 0),
            new MobEffectInstance(DAMAGE_BOOST, 30 * SEC, 0),
            new MobEffectInstance(HEALTH_BOOST, 20 * SEC, 0)
    )),
    RUM(25 * SEC, 1, 0.15F, List.of(
            new MobEffectInstance(CONFUSION, 90 * SEC, 0),
            new MobEffectInstance(MOVEMENT_SPEED, 30 * SEC, 0),
            new MobEffectInstance(DAMAGE_RESISTANCE, 20 * SEC, 0)
    )),

    // Hot Infusions (teas)
    MEADOWSWEET_TEA(MIN, 1, 0.2F, List.of(
            new MobEffectInstance(DAMAGE_RESISTANCE, 10 * SEC, 0),
            new MobEffectInstance(ABSORPTION, 30 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_WARMTH.getHolder().get(), 5 * MIN, 0)
    ), List.of(ModEffects.FEVER.get())),
    YARROW_TEA(MIN, 1, 0.2F, List.of(
            new MobEffectInstance(REGENERATION, 5 * SEC, 0),
            new MobEffectInstance(HEALTH_BOOST, 30 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_WARMTH.getHolder().get(), 5 * MIN, 0)
    ), List.of(ModEffects.BLEEDING.get())),
    CHAMOMILE_TEA(MIN, 1, 0.2F, List.of(
            new MobEffectInstance(SATURATION, 5 * SEC, 0),
            new MobEffectInstance(REGENERATION, 3 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_WARMTH.getHolder().get(), 5 * MIN, 0)
    ), List.of(WEAKNESS.get(), CONFUSION.get(), ModEffects.FOOD_POISONING.get(), ModEffects.INFECTION.get())),
    CAMELLIA_TEA(MIN, 1, 0.2F, List.of(
            new MobEffectInstance(MOVEMENT_SPEED, 30 * SEC, 0),
            new MobEffectInstance(DIG_SPEED, 10 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_WARMTH.getHolder().get(), 5 * MIN, 0)
    ), List.of(MOVEMENT_SLOWDOWN.get())),
    SWEET_FLAG_TEA(MIN, 1, 0.2F, List.of(
            new MobEffectInstance(SLOW_FALLING, 30 * SEC, 0),
            new MobEffectInstance(DAMAGE_RESISTANCE, 10 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_COOLING.getHolder().get(), 5 * MIN, 0)
    ), List.of(ModEffects.FEVER.get())),
    CORIANDER_TEA(MIN, 1, 0.2F, List.of(
            new MobEffectInstance(SATURATION, 5 * SEC, 0),
            new MobEffectInstance(REGENERATION, 5 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_COOLING.getHolder().get(), 5 * MIN, 0)
    ), List.of(ModEffects.FOOD_POISONING.get(), ModEffects.INFECTION.get())),

    // Sweet drinks
    COLA(1 * MIN, 2, 0.4F, List.of(
            new MobEffectInstance(MOVEMENT_SPEED,30 * SEC, 0),
            new MobEffectInstance(DIG_SPEED,20 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_COOLING.getHolder().get(), 5 * MIN, 0)
    ), List.of(HUNGER.get())),
    LIME_SODA(1 * MIN, 1, 0.3F, List.of(
            new MobEffectInstance(SATURATION, 5 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_COOLING.getHolder().get(), 3 * MIN, 0)
    )),
    POWER_SCIENCE_DRINK(1 * MIN, 2, 0.3F, List.of(
            new MobEffectInstance(MOVEMENT_SPEED,45 * SEC, 0),
            new MobEffectInstance(DIG_SPEED,45 * SEC, 0),
            new MobEffectInstance(DAMAGE_BOOST,45 * SEC, 0),
            new MobEffectInstance(SLOW_FALLING,30 * SEC, 0),
            new MobEffectInstance(HEALTH_BOOST,30 * SEC, 0),
            new MobEffectInstance(DAMAGE_RESISTANCE,30 * SEC, 0),
            new MobEffectInstance(ABSORPTION,30 * SEC, 0),
            new MobEffectInstance(REGENERATION,15 * SEC, 0),
            new HiddenEffectInstance(ModEffects.INNER_WARMTH.getHolder().get(), 3 * MIN, 0)
    ), List.of(HUNGER.get(), MOVEMENT_SLOWDOWN.get(), WEAKNESS.get()));

    /**
     * Units of MIN and SEC; every constant sets it above zero, from 25 SEC up to 2 MIN.
     */
    private final int thirst;
    private final int hunger;
    /**
     * Stored as given; isNourishing ignores it, so saturation alone never makes a drink count as
     * nourishing.
     */
    private final float saturation;
    /**
     * Templates shared by every use of the constant, because each enum constant exists once;
     * getEffects reads from them to build what it returns.
     */
    private final List<MobEffectInstance> effects;
    /**
     * Checked with contains, so a match depends on the MobEffect objects resolved by the .get()
     * calls in the constants.
     */
    private final List<MobEffect> removeEffects;

    /**
     * Used by drinks that also remove effects, such as MILK and the teas.
     */
    DrinkInfo(int thirst, int hunger, float saturation, List<MobEffectInstance> effects, List<MobEffect> removeEffects) {
        this.thirst = thirst;
        this.hunger = hunger;
        this.saturation = saturation;
        this.effects = effects;
        this.removeEffects = removeEffects;
    }
    /**
     * Delegates with an empty removal list, so removesEffect is false for any effect and
     * removesEffects is false.
     */
    DrinkInfo(int thirst, int hunger, float saturation, List<MobEffectInstance> effects) {
        this(thirst, hunger, saturation, effects, List.of());
    }

    public int getThirst() {
        return thirst;
    }
    public int getHunger() {
        return hunger;
    }
    public float getSaturation() {
        return saturation;
    }
    public List<MobEffectInstance> getEffects() {
        // A PossibleEffectInstance is passed through its own copy so that its subtype is kept;
        // every other entry, HiddenEffectInstance included, goes through
        // EffectHelper.getNewInstance. The list returned by toList cannot be modified.
        return effects.stream().map(e -> e instanceof PossibleEffectInstance p ? p.copy() : EffectHelper.getNewInstance(e)).toList();
    }
    public boolean removesEffect(MobEffect mobEffect) {
        // Uses the list's equality test, so an effect that is not registered in the constant
        // returns false.
        return removeEffects.contains(mobEffect);
    }

    public boolean hasEffects() {
        return !effects.isEmpty();
    }
    public boolean removesEffects() {
        return !removeEffects.isEmpty();
    }
    public boolean isNourishing() {
        // True when any of the four tests holds. For FILTERED_WATER, thirst is 2 MIN, so the
        // result is true even though there are no effects.
        return thirst > 0 || hunger > 0 || hasEffects() || removesEffects();
    }



    public static DrinkInfo getWithName(String name) {
        try {
            // Locale.ROOT keeps the upper-casing independent of the default locale. For example,
            // "carbonated_water" becomes CARBONATED_WATER; a name with no constant makes valueOf
            // throw IllegalArgumentException, which is caught.
            return DrinkInfo.valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // Callers must check for null, which marks an unknown name.
            return null;
        }
    }
}
