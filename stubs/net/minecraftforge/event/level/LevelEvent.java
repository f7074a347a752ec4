// Stand-in for Forge's net.minecraftforge.event.level.LevelEvent: plain, written from the mod's calls.
package net.minecraftforge.event.level;

public class LevelEvent {
}
