// Stand-in for Forge's net.minecraftforge.common.SoundActions: plain, written from the mod's calls.
package net.minecraftforge.common;

public class SoundActions {
}
