// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent: plain, written from the mod's calls.
package net.minecraftforge.event.entity.player;

public class PlayerEvent {
}
