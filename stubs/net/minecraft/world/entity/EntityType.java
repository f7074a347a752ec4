// Stand-in for Minecraft's net.minecraft.world.entity.EntityType: plain, written from the mod's calls.
package net.minecraft.world.entity;

public class EntityType<T> {
}
