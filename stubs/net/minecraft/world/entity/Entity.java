// Stand-in for Minecraft's net.minecraft.world.entity.Entity: plain, written from the mod's calls.
package net.minecraft.world.entity;

public class Entity {
}
