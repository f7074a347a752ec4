/*
 * Subscribes to the stoneworld event bus but declares no handlers, so it reacts to nothing.
 */
package com.gallalin.stoneworld.events;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stoneworld")
public class PlantHandler {
}
