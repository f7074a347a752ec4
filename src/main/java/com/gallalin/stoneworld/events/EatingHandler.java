/*
 * Applies extra potion effects to whoever eats, both when a living entity finishes using an item
 * and when a player right-clicks an animal with a food that animal accepts. Both paths go through
 * one helper, which reads the stack's property strings and the unsafe-food tag. A single static
 * random source drives the food-poisoning roll for every entity.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.effect.FoodPoisoningEffect;
import com.gallalin.stoneworld.effect.ModEffects;
import com.gallalin.stoneworld.util.ModTags;

import java.util.List;
import java.util.Random;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EatingHandler {

    private static final Random random = new Random();


    // /////
    // Event Handling
    // /////
    @SubscribeEvent
    public static void onItemEaten(LivingEntityUseItemEvent.Finish event) {
        LivingEntity entity = event.getEntity();
        ItemStack stack = event.getItem();

        // Runs for any item whose use finishes, not only food, so a stack with none of the checked
        // property strings and without the unsafe tag gains nothing here.
        addFoodEffects(entity, stack);
    }

    private static void addFoodEffects(LivingEntity entity, ItemStack stack) {
        // Each property string is checked on its own, so a stack carrying several gets every
        // matching set of effects in turn, e.g. pickled and smoked both add damage resistance.
        List<String> tags = ItemPropertyHelper.getAll(stack);

        // Food property effects
        if (tags.contains("salted")) {
            entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, Stoneworld.SEC*10, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.SATURATION, Stoneworld.SEC*10, 0));
        }
        if (tags.contains("pickled")) {
            entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, Stoneworld.SEC*15, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.HUNGER, Stoneworld.SEC*5, 0));
        }
        if (tags.contains("smoked")) {
            entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, Stoneworld.SEC*10, 0));
            entity.addEffect(new MobEffectInstance(MobEffects.SATURATION, Stoneworld.SEC*15, 1));
        }
        // Regeneration is removed first so it can't offset the poison; amplifier 3 is level IV
        // poison for Stoneworld.SEC times 10.
        if (tags.contains("poisoned")) {
            entity.removeEffect(MobEffects.REGENERATION);
            entity.addEffect(new MobEffectInstance(MobEffects.POISON, Stoneworld.SEC*10, 3));
        }

        // Unsafe food may cause food poisoning
        if (stack.is(ModTags.Items.UNSAFE_FOOD) && random.nextFloat() <= 0.3f) {
            // nextFloat is in [0,1), so the <= 0.3f test passes about 30% of the time; clearing
            // regeneration also drops any just granted by the salted property above.
            entity.removeEffect(MobEffects.REGENERATION);
            entity.addEffect(
                    new MobEffectInstance(
                            ModEffects.FOOD_POISONING.getHolder().get(), FoodPoisoningEffect.FOOD_POISONING_DURATION, 0
                    )
            );
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Only animals are handled; other targets leave the event as it was, so normal interaction
        // continues.
        if (!(event.getTarget() instanceof Animal animal)) return;
        
        ItemStack heldItem = event.getItemStack();
        
        // Needs both the mod's food tag and the animal's own isFood check, so a tagged item the
        // animal doesn't eat adds nothing; effects are applied at interaction time.
        if (heldItem.is(ModTags.Items.FOOD) && animal.isFood(heldItem)) {
            addFoodEffects(animal, heldItem);
        }
    }
}
