// Stand-in for Forge's net.minecraftforge.eventbus.api.SubscribeEvent: plain, written from the mod's calls.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
}
