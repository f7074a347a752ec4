// Stand-in for Forge's net.minecraftforge.client.event.RenderTooltipEvent: plain, written from the mod's calls.
package net.minecraftforge.client.event;

public class RenderTooltipEvent {
}
