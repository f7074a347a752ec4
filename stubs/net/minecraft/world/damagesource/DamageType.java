// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: plain, written from the mod's calls.
package net.minecraft.world.damagesource;

// A damage type as the data files give it (data/<namespace>/damage_type/<name>.json).
public record DamageType(String msgId, float exhaustion) {
}
