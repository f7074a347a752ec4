// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity: plain, written from the mod's calls.
package net.minecraft.world.entity;

public class LivingEntity {
}
