package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.effect.PossibleEffectInstance;
import com.gallalin.stoneworld.nutrition.DrinkInfo;
import com.gallalin.stoneworld.rules.ThirstRule;
import com.gallalin.stoneworld.util.ParticleHelper;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so the static handlers below are found without manual
 * registration.
 */
@Mod.EventBusSubscriber(modid = "stoneworld", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DrinkHandler {

    /**
     * Keyed by player UUID and never cleared, so an entry lasts for the whole server session;
     * entries are written only on the server side.
     */
    private static final Map<UUID, Long> lastDrinkTime = new HashMap<>();
    /**
     * Minimum gap between two drinks by the same player, measured in game ticks.
     */
    private static final long COOLDOWN_TICKS = Stoneworld.SEC * 3;


    // /////
    // Event Handling
    // /////
    @SubscribeEvent
    public static void onRightClickWater(PlayerInteractEvent.RightClickBlock event) {
        var player = event.getEntity();
        var level = player.level();
        var pos = event.getPos();
        
        // Drinking changes food, thirst and effects, so it runs only on the server; the client
        // would otherwise apply it twice.
        if (level.isClientSide) return;

        // Only a crouching right-click drinks, so normal block use on the clicked block still
        // works.
        if (!player.isCrouching()) return;
    
        // Check for water above the clicked block
        if (level.getBlockState(pos.above()).getBlock() != Blocks.WATER) return;
        
        UUID id = player.getUUID();
        long now = level.getGameTime();

        // A player with no entry defaults to 0, so the first drink passes once game time reaches
        // the cooldown. With a 3-second cooldown, a drink at tick 100 blocks every tick until 100
        // + COOLDOWN_TICKS.
        if (lastDrinkTime.getOrDefault(id, 0L) + COOLDOWN_TICKS > now)
            return;

        // The time is stored before the effects run, so a second event in the same tick is
        // refused.
        lastDrinkTime.put(id, now);

        // Effects for drinking
        SoundHelper.playBufferedSound(SoundEvents.GENERIC_DRINK);
        // The particles use the water state above the clicked block, not the clicked block itself.
        ParticleHelper.showBlockBreakPaticles(level, pos.above(), level.getBlockState(pos.above()), 5);
        player.swing(event.getHand());

        // Apply the water
        drink(player, DrinkInfo.WATER);

        // Cancelling with SUCCESS stops the clicked block's own interaction and still counts as a
        // handled click.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }


    /**
     * Applies one drink's hunger, thirst, granted effects and cleansing, in that order. The player
     * must be a ServerPlayer because of the cast for thirst. Cleansing runs last, so an effect the
     * drink both grants and removes ends up removed.
     */
    public static void drink(Player player, DrinkInfo drink) {

        // Apply hunger & saturation
        if (drink.isNourishing())
            player.getFoodData().eat(drink.getHunger(), drink.getSaturation());

        // Apply thirst
        ThirstRule.restore((ServerPlayer)(Object)player, drink.getThirst());

        // Apply effects granted by a drink
        if (drink.hasEffects()) {
            // For each effect carried by the drink
            for (MobEffectInstance effect : drink.getEffects()) {
                // If drinks might carry various effects depending on the type of water, check that it succeeds
                if (effect instanceof PossibleEffectInstance pei && !pei.triggers()) continue;
                // Clear old effect of that type
                player.removeEffect(effect.getEffect());
                // Add effect to player
                player.addEffect(effect);
            }
        }

        // Apply cleansing
        if (drink.removesEffects()) {
            // For each of the player's effects (copied, since effects are removed while iterating)
            for (MobEffectInstance effect : new ArrayList<>(player.getActiveEffects()))
                // If the water is able to remove that effect
                if (drink.removesEffect(effect.getEffect().get()))
                    // Remove it from the player
                    player.removeEffect(effect.getEffect());
        }
    }
}
