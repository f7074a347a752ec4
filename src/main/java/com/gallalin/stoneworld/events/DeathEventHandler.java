/*
 * Clears all tracked effects for a player whenever that player dies; deaths of other living
 * entities are ignored.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.effect.EffectTracker;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class DeathEventHandler {
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player)
        	EffectTracker.resetAll(player);
    }
}
