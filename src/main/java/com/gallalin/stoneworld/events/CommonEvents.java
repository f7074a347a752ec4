/*
 * Handles game-wide events: a one-time guidebook gift on login, registration of the dev command,
 * and data generator runs in setup work when dev mode is on.
 */
package com.gallalin.stoneworld.events;

import com.gallalin.stoneworld.Stoneworld;
import com.gallalin.stoneworld.debug.DevCommand;
import com.gallalin.stoneworld.generators.FluidItemJsonGenerator;
import com.gallalin.stoneworld.generators.FluidRecipeGenerator;
import com.gallalin.stoneworld.generators.ItemApplyRecipeGenerator;
import com.gallalin.stoneworld.generators.ToolProcessingRecipeGenerator;
import com.gallalin.stoneworld.item.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class CommonEvents {
	/**
	 * Persistent-data key marking players who have already been given the guidebook.
	 */
	private static final String GUIDEBOOK_TAG = "stoneworld_received_guidebook";
	
	@SubscribeEvent
	public static void onFirstLogin(PlayerEvent.PlayerLoggedInEvent event) {
	    if (event.getEntity() instanceof ServerPlayer player) {
	        CompoundTag persistentData = player.getPersistentData();
	        // getBoolean returns false for a missing key, so a player's first login passes this
	        // check; the key is then set to true and later logins skip the gift.
	        if (!persistentData.getBoolean(GUIDEBOOK_TAG)) {
	            // Give the custom guidebook
	            player.getInventory().add(new ItemStack(ModItems.GUIDEBOOK1.get()));
	            persistentData.putBoolean(GUIDEBOOK_TAG, true);
	        }
	    }
	}
	
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
	    DevCommand.register(event.getDispatcher(), event.getBuildContext());
	}
	
	@SubscribeEvent
    public static void registerCommons(FMLCommonSetupEvent event) {
        // Set up stuff to be run during common setup.
		event.enqueueWork(() -> {
			
			if (Stoneworld.DEVMODE) {
				FluidRecipeGenerator.generate();
				ItemApplyRecipeGenerator.generate();
				ToolProcessingRecipeGenerator.generate();
				FluidItemJsonGenerator.generate();
			}
			
		});
    }
}
