// Stand-in for Forge's net.minecraftforge.common.MinecraftForge: plain, written from the mod's calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    // The game-wide bus for gameplay events (the FORGE bus).
    public static final IEventBus EVENT_BUS = new EventBus();
}
