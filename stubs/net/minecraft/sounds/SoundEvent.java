// Stand-in for Minecraft's net.minecraft.sounds.SoundEvent: plain, written from the mod's calls.
package net.minecraft.sounds;

public class SoundEvent {
}
