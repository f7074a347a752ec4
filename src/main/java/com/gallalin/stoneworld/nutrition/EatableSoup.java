/*
 * Lets a vessel item be eaten as soup when its fluid type has the "soup" tag. The name of the
 * fluid stack selects a SoupInfo. On the server, its hunger and saturation go into the player's
 * food data, its effects are applied, a burp sound plays and the vessel is cleared.
 */
package com.gallalin.stoneworld.nutrition;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.fluid.ModFluidStack;
import com.gallalin.stoneworld.fluid.SoupInfo;
import com.gallalin.stoneworld.item.FluidStorageItem;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface EatableSoup {

    FluidStorage getFluidSource(ItemStack stack);

    default ItemStack tryEatSoup(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.getItem() instanceof FluidStorageItem vessel) {

            if (getFluidSource(stack).isEmpty()) {return stack;}
            ModFluidStack fluidStack = getFluidSource(stack).getFluidStack();
            ModFluid fluid = fluidStack.getFluidType();

            if (!fluid.hasTag("soup")) {return stack;}
            // The SoupInfo is looked up by the name of the fluid stack, not the fluid type, so
            // soups that share a fluid type can have different stats.
            SoupInfo soupInfo = SoupInfo.fromName(fluidStack.getName());
            List<String> tags = fluidStack.getData();

            if (!level.isClientSide) {
                int hunger = soupInfo.getHunger();
                float saturation = soupInfo.getSaturation();
                // The "spicy" data entry adds Fire Resistance for 200 ticks, which is ten seconds
                // at 20 ticks per second, on top of the soup's own effects.
                if (tags.contains("spicy")) {
                    player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE,200,0));
                }
                if (tags.contains("salted")) {
                    // The "salted" data entry adds one hunger point, so a soup with hunger 4 feeds
                    // 5; saturation is passed unchanged.
                    hunger++;
                }

                player.getFoodData().eat(hunger,saturation);
                for (MobEffectInstance effect : soupInfo.getEffects()) {
                    // Removing the effect first makes the new instance replace any active one of
                    // the same type instead of being merged with it by addEffect.
                    player.removeEffect(effect.getEffect());
                    player.addEffect(effect);
                }
                level.playSound(null,player.blockPosition(), SoundEvents.PLAYER_BURP, player.getSoundSource(),1.0F,1.0F);
                vessel.clearFluid(stack);
            }
        }
        return stack;
    }
}
