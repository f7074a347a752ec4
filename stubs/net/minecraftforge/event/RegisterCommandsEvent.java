// Stand-in for Forge's net.minecraftforge.event.RegisterCommandsEvent: plain, written from the mod's calls.
package net.minecraftforge.event;

public class RegisterCommandsEvent {
}
