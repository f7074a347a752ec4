// Stand-in for Minecraft's net.minecraft.sounds.SoundSource: plain, written from the mod's calls.
package net.minecraft.sounds;

/**
 * Only four of Minecraft's ten sources. Ordinals differ from Minecraft, where MASTER comes first.
 */
public enum SoundSource {
    BLOCKS, NEUTRAL, PLAYERS, AMBIENT
}
