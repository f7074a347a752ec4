// Stand-in for Forge's net.minecraftforge.event.level.BlockEvent: plain, written from the mod's calls.
package net.minecraftforge.event.level;

public class BlockEvent {
}
