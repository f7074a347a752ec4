// Stand-in for Forge's net.minecraftforge.event.level.ChunkEvent: plain, written from the mod's calls.
package net.minecraftforge.event.level;

public class ChunkEvent {
}
