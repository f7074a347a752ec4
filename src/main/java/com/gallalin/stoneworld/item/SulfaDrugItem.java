/*
 * Healing item that clears a broad set of effects: four of the mod's own ailments plus eight
 * vanilla negative effects.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.effect.ModEffects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;

public class SulfaDrugItem extends HealingItem {
    public SulfaDrugItem() {
        // The custom effects are resolved through their holders when the item is constructed, so
        // those registrations must exist by then.
        super(8, 10, List.of(
                ModEffects.INFECTION.getHolder().get(),
                ModEffects.FOOD_POISONING.getHolder().get(),
                ModEffects.FEVER.getHolder().get(),
                ModEffects.BLEEDING.getHolder().get(),
                MobEffects.POISON,
                MobEffects.WEAKNESS,
                MobEffects.MOVEMENT_SLOWDOWN,
                MobEffects.DIG_SLOWDOWN,
                MobEffects.HUNGER,
                MobEffects.BLINDNESS,
                MobEffects.CONFUSION,
                MobEffects.WITHER
        ));
    }

    @Override
    protected Collection<? extends Component> getCureInfos() {
        List<Component> components = new ArrayList<>();
        // Instead of naming each effect, the tooltip shows a header line and a single "all" entry.
        components.add(Component.translatable("tooltip.stoneworld.cures").withStyle(ChatFormatting.GRAY));
        components.add(Component.translatable("tooltip.stoneworld.all").withStyle(ChatFormatting.DARK_GREEN));

        return components;
    }
}
