/*
 * Declares the Stoneworld mob effects through one Forge DeferredRegister under the stoneworld
 * namespace; the effect classes use these RegistryObjects, via getHolder().get(), to look up or
 * apply effects such as hydration, wet and fever.
 */
package com.gallalin.stoneworld.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * The suppliers run only when Forge fires its registry events, so no RegistryObject here can
     * be resolved before then.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "stoneworld");

    // MAIN EFFECTS
    public static final RegistryObject<MobEffect> ACID = EFFECTS.register("acid", AcidEffect::new);
    /**
     * Unlike the other entries, BurnEffect receives its harmful category and colour from this call
     * instead of setting them itself.
     */
    public static final RegistryObject<MobEffect> BURN = EFFECTS.register("burn", () -> new BurnEffect(MobEffectCategory.HARMFUL, 0xcc3300));
    /**
     * Each name string becomes the effect id stoneworld:<name> that saved data stores, so changing
     * one changes the stored id.
     */
    public static final RegistryObject<MobEffect> INFECTION = EFFECTS.register("infection", InfectionEffect::new);
    public static final RegistryObject<MobEffect> DEHYDRATION = EFFECTS.register("dehydration", DehydrationEffect::new);
    public static final RegistryObject<MobEffect> FEVER = EFFECTS.register("fever", FeverEffect::new);
    public static final RegistryObject<MobEffect> WET = EFFECTS.register("wet", WetEffect::new);
    public static final RegistryObject<MobEffect> FREEZING = EFFECTS.register("freezing", FreezingEffect::new);
    public static final RegistryObject<MobEffect> COLD = EFFECTS.register("cold", ColdEffect::new);
    public static final RegistryObject<MobEffect> WARM = EFFECTS.register("warm", WarmEffect::new);
    public static final RegistryObject<MobEffect> HOT = EFFECTS.register("hot", HotEffect::new);
    public static final RegistryObject<MobEffect> FOOD_POISONING = EFFECTS.register("food_poisoning", FoodPoisoningEffect::new);
    public static final RegistryObject<MobEffect> BLEEDING = EFFECTS.register("bleeding", BleedingEffect::new);
    public static final RegistryObject<MobEffect> HYDRATION = EFFECTS.register("hydration", HydrationEffect::new);

    // SOLO EFFECTS
    public static final RegistryObject<MobEffect> INNER_WARMTH = EFFECTS.register("inner_warmth", InnerWarmthEffect::new);
    public static final RegistryObject<MobEffect> INNER_COOLING = EFFECTS.register("inner_cooling", InnerCoolingEffect::new);

    public static final RegistryObject<MobEffect> INCONTINENCE = EFFECTS.register("incontinence", IncontinenceEffect::new);

    /**
     * Must be called with the mod event bus during mod construction, before any effect is looked
     * up, or these RegistryObjects stay unresolved.
     */
    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
