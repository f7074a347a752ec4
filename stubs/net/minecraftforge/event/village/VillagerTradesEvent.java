// Stand-in for Forge's net.minecraftforge.event.village.VillagerTradesEvent: plain, written from the mod's calls.
package net.minecraftforge.event.village;

public class VillagerTradesEvent {
}
