// Stand-in for Forge's net.minecraftforge.event.TickEvent: plain, written from the mod's calls.
package net.minecraftforge.event;

public class TickEvent {
}
