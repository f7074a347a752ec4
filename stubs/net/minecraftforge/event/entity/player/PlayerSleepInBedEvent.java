// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerSleepInBedEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity.player;

public class PlayerSleepInBedEvent {
}
