// Stand-in for Forge's net.minecraftforge.eventbus.api.IEventBus: plain, written from the mod's calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
}
