// Stand-in for Forge's net.minecraftforge.client.event.RegisterColorHandlersEvent: plain, written from the mod's calls.
package net.minecraftforge.client.event;

public class RegisterColorHandlersEvent {
}
