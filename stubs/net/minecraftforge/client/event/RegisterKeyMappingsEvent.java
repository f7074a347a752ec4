// Stand-in for Forge's net.minecraftforge.client.event.RegisterKeyMappingsEvent: plain, written from the mod's calls.
package net.minecraftforge.client.event;

public class RegisterKeyMappingsEvent {
}
